/*
 * Passes the gift message string it receives unchanged to the fragment's onAddOrEditGiftMessage on
 * each call.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review

class GiftMessageReference(private val receiver: AcceleratedReviewFragment) : Function1<String, Unit> {
    override operator fun invoke(message: String): Unit = receiver.onAddOrEditGiftMessage(message)
}
