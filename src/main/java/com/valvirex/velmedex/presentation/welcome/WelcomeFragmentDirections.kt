/*
 * Builds the navigation action from the welcome destination to home, carrying three arguments in a
 * Bundle. Because the data class is private, createAction is the only way to obtain one. By
 * default it navigates to home, carries no deep link and marks onboarding as not complete.
 */
package com.valvirex.velmedex.presentation.welcome

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valvirex.mobile.gap.R

class WelcomeFragmentDirections {
    private data class ActionWelcomeDestToHomeDest(
        private val navigateToHome: Boolean = true,
        private val deepLink: String? = null,
        private val isCompleteOnboarding: Boolean = false,
    ) : NavDirections {
        override val actionId: Int = R.id.action_welcome_dest_to_home_dest

        /**
         * The Bundle is rebuilt on each read, and its keys must match the argument names the home
         * destination declares. A null deepLink is still stored under its key with a null value.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("navigateToHome", this.navigateToHome)
                result.putString("deepLink", this.deepLink)
                result.putBoolean("isCompleteOnboarding", this.isCompleteOnboarding)
                return result
            }
    }

    companion object {
        public fun createAction(
            navigateToHome: Boolean = true,
            deepLink: String? = null,
            isCompleteOnboarding: Boolean = false,
        ): NavDirections = ActionWelcomeDestToHomeDest(navigateToHome, deepLink, isCompleteOnboarding)
    }
}
