/*
 * Supplies the location step's texts to the shared onboarding mapper, which reads stepTitle, the
 * descriptions and the two resource ids when the step is shown.
 */
package com.valvirex.velmedex.presentation.splash.onboarding.mappers

import android.content.Context
import app.core.Brand
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.presentation.splash.onboarding.OnboardingDescriptions
import com.valvirex.velmedex.presentation.splash.onboarding.OnboardingTitle

/** The location step. */
class OnBoardingLocationsStepUiMapper(context: Context, brand: Brand) : OnboardingUiMapper(context, brand) {
    /**
     * A getter rather than a stored value, so each read resolves the strings again from the
     * context; the brand name fills the subtitle's placeholder, not the title's.
     */
    override val stepTitle: OnboardingTitle
        get() = OnboardingTitle(context.getString(R.string.onboarding_location_title), context.getString(R.string.onboarding_location_subtitle, brand.brandName))

    override fun getStepDescriptions() = OnboardingDescriptions(
        context.getString(R.string.onboarding_location_subtitle1), context.getString(R.string.onboarding_location_description1),
        context.getString(R.string.onboarding_location_subtitle2), context.getString(R.string.onboarding_location_description2),
    )

    override val skipTextRes = R.string.onboarding_not_now
    override val nextTextRes = R.string.onboarding_next
}
