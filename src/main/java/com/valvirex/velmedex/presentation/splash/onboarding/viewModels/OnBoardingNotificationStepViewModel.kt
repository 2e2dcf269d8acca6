/*
 * Runs the shared onboarding animation sequence with the notification-step mapper and, when the
 * title animation ends, also tracks the push notification screen as displayed for the current
 * brand's code.
 */
package com.valvirex.velmedex.presentation.splash.onboarding.viewModels

import androidx.lifecycle.viewModelScope
import app.core.Brand
import com.valvirex.velmedex.presentation.splash.onboarding.OnboardingEventsAnalytics
import com.valvirex.velmedex.presentation.splash.onboarding.mappers.OnBoardingNotificationsStepUiMapper
import kotlinx.coroutines.launch

class OnBoardingNotificationStepViewModel(
    notificationStepMapper: OnBoardingNotificationsStepUiMapper,
    private val onboardingEventsAnalytics: OnboardingEventsAnalytics,
    private val currentBrand: Brand
) : OnBoardingAnimationsViewModel(notificationStepMapper) {

    override fun onTitleAnimationEnd() {
        super.onTitleAnimationEnd()
        // Launched apart from the base coroutine, so tracking does not wait for its two 600 ms
        // delays.
        viewModelScope.launch {
            onboardingEventsAnalytics
                .trackOnboardingPushNotificationScreenDisplayed(currentBrand.brandCode)
        }
    }
}
