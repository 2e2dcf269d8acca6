package com.valvirex.velmedex.presentation.welcome

import com.valvirex.velmedex.presentation.splash.SplashViewModel

internal class NextActionHandler(
    private val fragment: WelcomeFragment,
) : Function1<SplashViewModel.UiModel, Unit> {
    /**
     * Passes every UiModel to the fragment's onNextAction.
     */
    override fun invoke(p1: SplashViewModel.UiModel) {
        fragment.onNextAction(p1)
    }
}
