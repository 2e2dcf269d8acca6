/*
 * Drives the onboarding flow by publishing navigation commands through one SingleLiveData, and
 * records an analytics event tagged with the current brand's code for each user action. Guests,
 * and users who return with RESULT_OK from sign-in or join, go to the notifications step.
 * Accepting there asks for the notification permission; either skipping or the permission's result
 * leads to the locations step. Accepting location requests that permission, and its result marks
 * the welcome as shown and continues to home. Analytics calls run in viewModelScope coroutines, so
 * each navigation value is set without waiting for them.
 */
package com.valvirex.velmedex.presentation.splash.onboarding

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.Brand
import app.session.SingleLiveData
import app.state3.WelcomeStateService
import kotlinx.coroutines.launch

class OnboardingNavigationViewModel(
    private val onboardingEventsAnalytics: OnboardingEventsAnalytics,
    private val currentBrand: Brand,
    private val welcomeStateUseCase: WelcomeStateService
) : ViewModel() {

    /**
     * Only this class writes the navigation value; observers read it through
     * getOnboardingNavigation.
     */
    private val _onboardingNavigation = SingleLiveData<OnboardingNavigation>()
    fun getOnboardingNavigation(): SingleLiveData<OnboardingNavigation> = _onboardingNavigation

    /**
     * ShowNotificationsPermission and RequestLocationPermission name no step of their own; the
     * step after them is chosen by the matching permission-result method below.
     */
    sealed class OnboardingNavigation {
        data object ShowNotificationsStep : OnboardingNavigation()
        data object ShowLocationsStep : OnboardingNavigation()
        data object NavigateToSignIn : OnboardingNavigation()
        data object NavigateToJoin : OnboardingNavigation()
        data object ContinueToHome : OnboardingNavigation()
        data object RequestLocationPermission : OnboardingNavigation()
        data object ShowNotificationsPermission : OnboardingNavigation()
    }

    fun onSignInClicked() {
        _onboardingNavigation.value = OnboardingNavigation.NavigateToSignIn
        viewModelScope.launch {
            onboardingEventsAnalytics.trackOnboardingClickSignIn(currentBrand.brandCode)
        }
    }

    fun onJoinClicked() {
        _onboardingNavigation.value = OnboardingNavigation.NavigateToJoin
        viewModelScope.launch {
            onboardingEventsAnalytics.trackOnboardingClickJoin(currentBrand.brandCode)
        }
    }

    fun onContinueAsGuestClicked() {
        _onboardingNavigation.value = OnboardingNavigation.ShowNotificationsStep
        viewModelScope.launch {
            onboardingEventsAnalytics.trackOnboardingClickGuest(currentBrand.brandCode)
        }
    }

    /**
     * Tracks that the location opt-in was viewed and emits no navigation, as does
     * onShowNotificationPermission for the push opt-in.
     */
    fun onRequestLocationPermission() {
        viewModelScope.launch {
            onboardingEventsAnalytics.trackOnboardingLocationGeolocationOptInViewed(currentBrand.brandCode)
        }
    }

    fun onShowNotificationPermission() {
        viewModelScope.launch {
            onboardingEventsAnalytics.trackOnboardingPushOptInViewed(currentBrand.brandCode)
        }
    }

    fun onSkipNotificationsClicked() {
        _onboardingNavigation.value = OnboardingNavigation.ShowLocationsStep

        viewModelScope.launch {
            onboardingEventsAnalytics.trackOnboardingPushNotificationSkipTapped(currentBrand.brandCode)
        }
    }

    fun onAcceptNotificationsClicked() {
        viewModelScope.launch {
            onboardingEventsAnalytics.trackOnboardingPushNotificationNextTapped(currentBrand.brandCode)
        }
        _onboardingNavigation.value = OnboardingNavigation.ShowNotificationsPermission
    }

    fun onAcceptLocationClicked() {
        viewModelScope.launch {
            onboardingEventsAnalytics.trackOnboardingLocationServicesNextTapped(currentBrand.brandCode)
        }
        _onboardingNavigation.value = OnboardingNavigation.RequestLocationPermission
    }

    /**
     * Whether the permission is granted or declined, the flow moves on to the locations step; only
     * the tracked event differs.
     */
    fun onNotificationPermissionResult(result: Boolean) {
        viewModelScope.launch {
            if (result) {
                onboardingEventsAnalytics.trackOnboardingPushOptInPermitted(currentBrand.brandCode)
            } else {
                onboardingEventsAnalytics.trackOnboardingPushOptInDeclined(currentBrand.brandCode)
            }
        }
        _onboardingNavigation.value = OnboardingNavigation.ShowLocationsStep
    }

    fun onLocationPermissionResult(permissionGranted: Boolean) {
        viewModelScope.launch {
            if (permissionGranted) {
                onboardingEventsAnalytics.trackOnboardingLocationGeolocationOptInPermitted(currentBrand.brandCode)
            } else {
                onboardingEventsAnalytics.trackOnboardingLocationGeolocationOptInDeclined(currentBrand.brandCode)
            }
            // Runs after the analytics call in the same coroutine, so if that call throws the
            // welcome is not marked shown; ContinueToHome below is emitted without waiting for
            // this.
            welcomeStateUseCase.markWelcomeShown()
        }
        _onboardingNavigation.value = OnboardingNavigation.ContinueToHome
    }

    /**
     * Any result code other than RESULT_OK, such as a cancelled sign-in or join, emits nothing.
     */
    fun onSignInOrCreateAccountResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            _onboardingNavigation.value = OnboardingNavigation.ShowNotificationsStep
        }
    }

    /**
     * Emits no navigation; it only tracks that the login screen was displayed.
     */
    fun onViewSuccessfullyCreated() {
        viewModelScope.launch {
            onboardingEventsAnalytics.trackOnboardingLoginScreenDisplayed(currentBrand.brandCode)
        }
    }
}
