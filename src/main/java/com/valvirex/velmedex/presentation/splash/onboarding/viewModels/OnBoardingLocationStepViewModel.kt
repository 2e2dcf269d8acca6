/*
 * Runs the shared onboarding animation sequence with the location-step mapper and, when the title
 * animation ends, also tracks the location services screen as displayed for the current brand's
 * code.
 */
package com.valvirex.velmedex.presentation.splash.onboarding.viewModels

import androidx.lifecycle.viewModelScope
import app.core.Brand
import com.valvirex.velmedex.presentation.splash.onboarding.OnboardingEventsAnalytics
import com.valvirex.velmedex.presentation.splash.onboarding.mappers.OnBoardingLocationsStepUiMapper
import kotlinx.coroutines.launch

class OnBoardingLocationStepViewModel(
    mapper: OnBoardingLocationsStepUiMapper,
    private val onboardingEventsAnalytics: OnboardingEventsAnalytics,
    private val currentBrand: Brand
) : OnBoardingAnimationsViewModel(mapper) {

    override fun onTitleAnimationEnd() {
        super.onTitleAnimationEnd()
        // A separate coroutine, so tracking does not wait for the base class delays.
        viewModelScope.launch {
            onboardingEventsAnalytics
                .trackOnboardingLocationServicesScreenDisplayed(currentBrand.brandCode)
        }
    }
}
