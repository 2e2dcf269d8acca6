/*
 * Runs the fragment's handleAddOrShowGiftCard each time this zero-argument function is called.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review

class GiftCardReference(private val receiver: AcceleratedReviewFragment) : Function0<Unit> {
    override operator fun invoke(): Unit = receiver.handleAddOrShowGiftCard()
}
