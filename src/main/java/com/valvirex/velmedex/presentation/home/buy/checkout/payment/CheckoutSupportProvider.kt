/*
 * Creates a new CheckoutSupport instance on every invocation; nothing is cached.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.payment

import checkoutsupport.CheckoutSupport

internal class CheckoutSupportProvider : () -> CheckoutSupport {
    override fun invoke() = CheckoutSupport()
}
