/*
 * Passes the received card id string unchanged to the fragment's onUseBrandedCard on each call.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review

class BrandedCardReference(private val receiver: AcceleratedReviewFragment) : Function1<String, Unit> {
    override operator fun invoke(cardId: String): Unit = receiver.onUseBrandedCard(cardId)
}
