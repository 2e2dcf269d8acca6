/*
 * Declares the onboarding analytics calls, one for each screen shown or choice made, and each
 * takes the brand code. All are suspend functions, so callers need a coroutine.
 */
package com.valvirex.velmedex.presentation.splash.onboarding

/**
 * Analytics of the first-run onboarding (login, push-notification and location steps), each event
 * tagged with the brand code.
 */
interface OnboardingEventsAnalytics {
    /**
     * Login step: the screen and its three choices.
     */
    suspend fun trackOnboardingLoginScreenDisplayed(brandCode: String)
    suspend fun trackOnboardingClickSignIn(brandCode: String)
    suspend fun trackOnboardingClickJoin(brandCode: String)
    suspend fun trackOnboardingClickGuest(brandCode: String)
    /**
     * Push step: the screen, its next and skip buttons, then the system prompt being viewed,
     * permitted or declined.
     */
    suspend fun trackOnboardingPushNotificationScreenDisplayed(brandCode: String)
    suspend fun trackOnboardingPushNotificationNextTapped(brandCode: String)
    suspend fun trackOnboardingPushNotificationSkipTapped(brandCode: String)
    suspend fun trackOnboardingPushOptInViewed(brandCode: String)
    suspend fun trackOnboardingPushOptInPermitted(brandCode: String)
    suspend fun trackOnboardingPushOptInDeclined(brandCode: String)
    /**
     * Location step: like the push step, but with no skip event.
     */
    suspend fun trackOnboardingLocationServicesScreenDisplayed(brandCode: String)
    suspend fun trackOnboardingLocationServicesNextTapped(brandCode: String)
    suspend fun trackOnboardingLocationGeolocationOptInViewed(brandCode: String)
    suspend fun trackOnboardingLocationGeolocationOptInPermitted(brandCode: String)
    suspend fun trackOnboardingLocationGeolocationOptInDeclined(brandCode: String)
}
