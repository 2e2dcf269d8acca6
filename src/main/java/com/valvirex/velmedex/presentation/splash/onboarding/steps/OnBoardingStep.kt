/*
 * Base for onboarding steps, whose subclasses implement show, hide and destroy. It also supplies
 * two fade helpers: one puts a fading-in Compose title into a ComposeView and reports when the
 * fade ends, and the other fades a plain View to full opacity.
 */
package com.valvirex.velmedex.presentation.splash.onboarding.steps

import android.view.View
import androidx.compose.ui.platform.ComposeView
import com.valvirex.velmedex.presentation.splash.onboarding.AnimatedFadeIn
import com.valvirex.velmedex.presentation.splash.onboarding.OnboardingTitle
import com.valvirex.velmedex.presentation.splash.onboarding.TitleOnboarding

abstract class OnBoardingStep {

    abstract fun onDestroyStep()
    abstract fun showStep()
    abstract fun hideStep()

    protected fun ComposeView.showTitle(dataTitle: OnboardingTitle, onAnimationEndCallback: () -> Unit) {
        setContent {
            AnimatedFadeIn(
                onAnimationEnd = { onAnimationEndCallback() }
            ) {
                TitleOnboarding(dataTitle.title, dataTitle.subtitle)
            }
        }
    }

    protected fun View.startOnBoardingViewAnimation() {
        animate().apply {
            // The fade starts from the view's current alpha, so a view already at 1 shows no
            // visible change.
            alpha(1f)
            duration = 600
            start()
        }
    }
}
