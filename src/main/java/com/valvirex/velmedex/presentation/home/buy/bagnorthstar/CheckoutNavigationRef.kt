/*
 * Adapts the fragment's navigateToCheckout into a function value, so callers holding only a
 * (CheckoutInformationResult) -> Unit can trigger checkout navigation.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import com.valvirex.velmedex.presentation.home.buy.checkout.model.CheckoutInformationResult

internal class CheckoutNavigationRef(private val receiver: MyBagNorthStarFragment) : (CheckoutInformationResult) -> Unit {
    override fun invoke(checkoutInformation: CheckoutInformationResult) {
        this.receiver.navigateToCheckout(checkoutInformation)
    }
}
