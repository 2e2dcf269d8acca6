package com.valvirex.velmedex.presentation.splash.onboarding

/**
 * The animated heading of an onboarding step.
 */
data class OnboardingTitle(val title: String, val subtitle: String)
