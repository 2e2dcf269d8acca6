/*
 * Adapts PaymentFragment's add-gift-card navigation into a no-argument callback.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.payment

internal class AddGiftCardNavigation(private val target: PaymentFragment) : () -> Unit {
    override fun invoke() = target.navigateToAddGiftCard()
}
