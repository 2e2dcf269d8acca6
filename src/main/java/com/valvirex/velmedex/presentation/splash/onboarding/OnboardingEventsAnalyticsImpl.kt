/*
 * Turns each interface call into one event through a shared log helper. Every call records the
 * same three properties, and only the step and action text differ. Each call makes one logEvent
 * call and does nothing else.
 */
package com.valvirex.velmedex.presentation.splash.onboarding

import analytics3.ActionEvent
import app.analytics.storage.AnalyticsStorage

/**
 * Logs each onboarding step and choice as an "Onboarding" action event with the step, the action
 * and the brand code.
 */
class OnboardingEventsAnalyticsImpl(private val analyticsStorage: AnalyticsStorage) : OnboardingEventsAnalytics {

    /**
     * Every event has the same name, and the properties map carries the step, the action and the
     * brand under those keys.
     */
    private class OnboardingEvent(step: String, action: String, brandCode: String) : ActionEvent {
        override val name: String = "Onboarding"
        override val properties: Map<String, Any> = mapOf("step" to step, "action" to action, "brand" to brandCode)
    }

    /**
     * Not a suspend function itself, so the suspend overrides that call it never suspend here.
     */
    private fun log(step: String, action: String, brandCode: String) = analyticsStorage.logEvent(OnboardingEvent(step, action, brandCode))

    /**
     * For example, trackOnboardingClickSignIn("abc") logs "Onboarding" with step "Login", action
     * "Sign In Tapped" and brand "abc". The same action text, such as "Screen Displayed", appears
     * in several steps, so only the step tells them apart.
     */
    override suspend fun trackOnboardingLoginScreenDisplayed(brandCode: String) = log(LOGIN, "Screen Displayed", brandCode)
    override suspend fun trackOnboardingClickSignIn(brandCode: String) = log(LOGIN, "Sign In Tapped", brandCode)
    override suspend fun trackOnboardingClickJoin(brandCode: String) = log(LOGIN, "Join Tapped", brandCode)
    override suspend fun trackOnboardingClickGuest(brandCode: String) = log(LOGIN, "Continue As Guest Tapped", brandCode)
    override suspend fun trackOnboardingPushNotificationScreenDisplayed(brandCode: String) = log(PUSH, "Screen Displayed", brandCode)
    override suspend fun trackOnboardingPushNotificationNextTapped(brandCode: String) = log(PUSH, "Next Tapped", brandCode)
    override suspend fun trackOnboardingPushNotificationSkipTapped(brandCode: String) = log(PUSH, "Skip Tapped", brandCode)
    override suspend fun trackOnboardingPushOptInViewed(brandCode: String) = log(PUSH, "Opt In Viewed", brandCode)
    override suspend fun trackOnboardingPushOptInPermitted(brandCode: String) = log(PUSH, "Opt In Permitted", brandCode)
    override suspend fun trackOnboardingPushOptInDeclined(brandCode: String) = log(PUSH, "Opt In Declined", brandCode)
    override suspend fun trackOnboardingLocationServicesScreenDisplayed(brandCode: String) = log(LOCATION, "Screen Displayed", brandCode)
    override suspend fun trackOnboardingLocationServicesNextTapped(brandCode: String) = log(LOCATION, "Next Tapped", brandCode)
    override suspend fun trackOnboardingLocationGeolocationOptInViewed(brandCode: String) = log(LOCATION, "Opt In Viewed", brandCode)
    override suspend fun trackOnboardingLocationGeolocationOptInPermitted(brandCode: String) = log(LOCATION, "Opt In Permitted", brandCode)
    override suspend fun trackOnboardingLocationGeolocationOptInDeclined(brandCode: String) = log(LOCATION, "Opt In Declined", brandCode)

    /**
     * The step labels sent as the step property.
     */
    private companion object {
        const val LOGIN = "Login"
        const val PUSH = "Push Notifications"
        const val LOCATION = "Location Services"
    }
}
