/*
 * Supplies the sign-in step's texts to the shared onboarding mapper; unlike the location and
 * notification steps, it puts the brand name into the title and gives three description pairs.
 */
package com.valvirex.velmedex.presentation.splash.onboarding.mappers

import android.content.Context
import app.core.Brand
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.presentation.splash.onboarding.OnboardingDescriptions
import com.valvirex.velmedex.presentation.splash.onboarding.OnboardingTitle

/** The first step: why to sign in or join, with "continue as guest" as its skip link. */
class OnboardingLoginStepUiMapper(context: Context, brand: Brand) : OnboardingUiMapper(context, brand) {
    override val stepTitle: OnboardingTitle
        get() = OnboardingTitle(context.getString(R.string.onboarding_login_title, brand.brandName), context.getString(R.string.onboarding_login_subtitle))

    override fun getStepDescriptions() = OnboardingDescriptions(
        context.getString(R.string.onboarding_login_subtitle1), context.getString(R.string.onboarding_login_description1),
        context.getString(R.string.onboarding_login_subtitle2), context.getString(R.string.onboarding_login_description2),
        context.getString(R.string.onboarding_login_subtitle3), context.getString(R.string.onboarding_login_description3),
    )

    /**
     * These labels come from the welcome strings, so the base class underlines the
     * continue-as-guest text as the skip link and shows the sign-in text on the next button.
     */
    override val skipTextRes = R.string.welcome_continue_as_guest
    override val nextTextRes = R.string.welcome_sign_in
}
