/*
 * Turns url, title, screen and videoName into NavDirections for the video route through
 * DeepLinkRoutes.goToVideoRoute. Every argument defaults to empty, so callers can pass only some
 * of them by name.
 */
package com.valvirex.velmedex.presentation.home.profile.account.customer

import androidx.navigation.NavDirections
import app.resources.DeepLinkRoutes

class VideoModelFactoryHolder {
    companion object {
        fun createVideoModel(
            url: String = "",
            title: String = "",
            screen: String = "",
            videoName: String = "",
        ): NavDirections {
            return DeepLinkRoutes.goToVideoRoute(url, title, screen, videoName)
        }
    }
}
