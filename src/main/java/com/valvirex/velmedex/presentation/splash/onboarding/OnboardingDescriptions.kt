package com.valvirex.velmedex.presentation.splash.onboarding

/**
 * The texts under an onboarding step's title: up to three subtitles, each with a description.
 * A step without a third subtitle leaves it empty.
 */
data class OnboardingDescriptions(
    val subTitle1: String,
    val description1: String,
    val subTitle2: String,
    val description2: String,
    val subTitle3: String? = null,
    val description3: String? = null,
)
