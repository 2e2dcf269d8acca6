/*
 * Forwards the tapped PayPal button model to PaymentFragment, which toggles the payment method
 * using the PayPal fragment with that model.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.payment

import com.valvirex.velmedex.presentation.home.buy.checkout.payment.uimodel.PayPalButtonUiModel

internal class PayPalToggleHandler(private val target: PaymentFragment) : (PayPalButtonUiModel) -> Unit {
    override fun invoke(model: PayPalButtonUiModel) = target.togglePaymentMethodWithPayPalFragment(model)
}
