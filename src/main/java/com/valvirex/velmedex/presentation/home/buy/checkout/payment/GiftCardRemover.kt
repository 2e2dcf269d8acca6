/*
 * Hands the number of the gift card to remove to PaymentFragment.onRemoveGiftCard.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.payment

internal class GiftCardRemover(private val target: PaymentFragment) : (String) -> Unit {
    override fun invoke(cardNumber: String) = target.onRemoveGiftCard(cardNumber)
}
