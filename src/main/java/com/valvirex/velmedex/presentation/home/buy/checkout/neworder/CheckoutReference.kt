/*
 * Adapts a Checkout callback into a call to the fragment's initWithCheckout, passing the checkout
 * through unchanged.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.neworder

import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout

internal class CheckoutReference(
    private val fragment: NewOrderConfirmationFragment
) : Function1<Checkout, Unit> {
    override fun invoke(p1: Checkout) {
        fragment.initWithCheckout(p1)
    }
}
