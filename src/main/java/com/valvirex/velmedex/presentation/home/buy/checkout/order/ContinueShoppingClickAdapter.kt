/*
 * Exposes OrderConfirmationFragment.onContinueShoppingClick as a plain () -> Unit callback for
 * code expecting function values.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.order

internal class ContinueShoppingClickAdapter(
    private val receiver: OrderConfirmationFragment,
) : () -> Unit {
    override fun invoke() {
        receiver.onContinueShoppingClick()
    }
}
