/*
 * Back-press callback, enabled from construction, that forwards every back press to the welcome
 * fragment's onBackPressed.
 */
package com.valvirex.velmedex.presentation.welcome

import androidx.activity.OnBackPressedCallback

class BackPressCallback(
    private val fragment: WelcomeFragment,
) : OnBackPressedCallback(
    true,
) {
    override fun handleOnBackPressed() {
        fragment.onBackPressed()
    }
}
