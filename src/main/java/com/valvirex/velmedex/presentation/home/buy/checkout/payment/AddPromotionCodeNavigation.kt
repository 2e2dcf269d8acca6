/*
 * Adapts PaymentFragment's add-promotion-code navigation into a no-argument callback object.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.payment

internal class AddPromotionCodeNavigation(private val target: PaymentFragment) : () -> Unit {
    override fun invoke() = target.navigateToAddPromotionCode()
}
