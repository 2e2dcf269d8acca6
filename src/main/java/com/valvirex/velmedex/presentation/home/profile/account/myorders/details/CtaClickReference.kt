package com.valvirex.velmedex.presentation.home.profile.account.myorders.details

import com.valvirex.velmedex.presentation.home.profile.account.myorders.details.model.CtaOptions

/**
 * Adapts onCtaClick on MyOrderDetailsFragment into a function value taking CtaOptions, so the
 * fragment's handler can be passed as a callback.
 */
internal class CtaClickReference(
    private val receiver: MyOrderDetailsFragment
) : (CtaOptions) -> Unit {

    override fun invoke(ctaOptions: CtaOptions) {
        receiver.onCtaClick(ctaOptions)
    }
}
