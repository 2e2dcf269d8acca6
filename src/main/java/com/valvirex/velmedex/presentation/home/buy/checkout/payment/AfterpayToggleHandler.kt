/*
 * Forwards the tapped Afterpay button model to PaymentFragment, which toggles the payment method
 * using the Afterpay fragment with that model.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.payment

import com.valvirex.velmedex.presentation.home.buy.checkout.payment.uimodel.AfterpayButtonUiModel

internal class AfterpayToggleHandler(private val target: PaymentFragment) : (AfterpayButtonUiModel) -> Unit {
    override fun invoke(action: AfterpayButtonUiModel) = target.togglePaymentMethodWithAfterpayFragment(action)
}
