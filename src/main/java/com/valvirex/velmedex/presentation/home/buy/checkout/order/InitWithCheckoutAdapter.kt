/*
 * Wraps OrderConfirmationPresenter.initWithCheckout as a (Checkout) -> Unit function, so callers
 * can pass a checkout without referencing the presenter type.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.order

import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import presenter.OrderConfirmationPresenter

internal class InitWithCheckoutAdapter(
    private val receiver: OrderConfirmationPresenter,
) : (Checkout) -> Unit {
    override fun invoke(checkout: Checkout) {
        receiver.initWithCheckout(checkout)
    }
}
