/*
 * Creates a fresh PaymentSupport on each invocation; no instance is cached or shared.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.payment

import paymentsupport.PaymentSupport

internal class PaymentSupportProvider : () -> PaymentSupport {
    override fun invoke() = PaymentSupport()
}
