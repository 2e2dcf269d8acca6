/*
 * Wraps the fragment's navigateToCheckout as a plain callback; each invocation forwards the
 * checkout result to the fragment unchanged.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import com.valvirex.velmedex.presentation.home.buy.checkout.model.CheckoutInformationResult

internal class CheckoutNavigationRefTwo(private val receiver: MyBagNorthStarFragment) : (CheckoutInformationResult) -> Unit {
    override fun invoke(checkoutInformation: CheckoutInformationResult) {
        this.receiver.navigateToCheckout(checkoutInformation)
    }
}
