/*
 * Forwards the given url string unchanged to the fragment's onSavingCalculatorOfferDetails on
 * every call.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review

class SavingCalculatorReference(private val receiver: AcceleratedReviewFragment) : Function1<String, Unit> {
    override operator fun invoke(url: String): Unit = receiver.onSavingCalculatorOfferDetails(url)
}
