/*
 * Builds the navigation action from the location preference screen to the web view. It writes the
 * URL, title, screen and video name into a Bundle under fixed string keys. Equality and hashing
 * cover all four values, so actions built from the same strings are interchangeable.
 */
package com.valvirex.velmedex.presentation.store.profile.preferences

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valvirex.mobile.gap.R

class LocationPreferenceDirections private constructor() {
    companion object {
        /**
         * Each parameter defaults to an empty string, so a caller can pass only what it needs. The
         * missing keys are still written to the Bundle.
         */
        fun webViewAction(
            url: String = "",
            title: String = "",
            screen: String = "",
            videoName: String = ""
        ): NavDirections =
            ActionToWebView(url, title, screen, videoName)
    }

    private class ActionToWebView(
        private val url: String = "",
        private val title: String = "",
        private val screen: String = "",
        private val videoName: String = ""
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_location_preference_dest_to_web_view_dest

        /**
         * Builds a new Bundle on every read. All four keys are always present, and none are null,
         * because the fields are non-null Strings.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("url", this.url)
            result.putString("title", this.title)
            result.putString("screen", this.screen)
            result.putString("videoName", this.videoName)
            return result
        }

        /**
         * Two actions are equal only when all four strings match in content; which instance each
         * came from does not matter.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionToWebView) return false
            if (url != other.url) return false
            if (title != other.title) return false
            if (screen != other.screen) return false
            if (videoName != other.videoName) return false
            return true
        }

        /**
         * Folds the four string hashes together with the factor 31, in declaration order, which
         * keeps the hash consistent with equals.
         */
        override fun hashCode(): Int {
            var result = url.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + screen.hashCode()
            result = 31 * result + videoName.hashCode()
            return result
        }

        override fun toString() =
            "ActionLocationPreferenceDestToWebViewDest(url=$url, title=$title, screen=$screen, videoName=$videoName)"
    }
}
