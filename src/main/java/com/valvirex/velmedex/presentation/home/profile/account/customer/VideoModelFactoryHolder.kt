package com.valvirex.velmedex.presentation.home.profile.account.customer

import v6.p_2
import app.resources.DeepLinkRoutes

class VideoModelFactoryHolder {
    companion object {
        /**
         * Every argument defaults to an empty string. The values pass unchanged to
         * DeepLinkRoutes.goToVideoRoute.
         */
        fun createVideoModel(
            url: String = "",
            title: String = "",
            screen: String = "",
            videoName: String = "",
        ): p_2 {
            return DeepLinkRoutes.goToVideoRoute(url, title, screen, videoName)
        }
    }
}
