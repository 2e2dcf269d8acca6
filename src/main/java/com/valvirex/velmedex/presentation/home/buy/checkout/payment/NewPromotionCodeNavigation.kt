/*
 * No-argument callback for PaymentFragment.navigateToNewAddPromotionCode, a different target from
 * AddPromotionCodeNavigation's.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.payment

internal class NewPromotionCodeNavigation(private val target: PaymentFragment) : () -> Unit {
    override fun invoke() = target.navigateToNewAddPromotionCode()
}
