/*
 * Function object that forwards each SplashState it receives to WelcomeFragment, keeping all
 * handling of those states in the fragment's onNextAction.
 */
package com.valvirex.velmedex.presentation.welcome

import com.valvirex.velmedex.presentation.splash.SplashViewModel

internal class NextActionHandler(
    private val fragment: WelcomeFragment,
) : Function1<SplashViewModel.SplashState, Unit> {
    /**
     * Passes every SplashState to the fragment's onNextAction.
     */
    override fun invoke(state: SplashViewModel.SplashState) {
        fragment.onNextAction(state)
    }
}
