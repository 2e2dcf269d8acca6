/*
 * Zero-argument function that calls the fragment's onAddPaymentMethod each time it runs.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review

class AddPaymentMethodReference(private val receiver: AcceleratedReviewFragment) : Function0<Unit> {
    override operator fun invoke(): Unit = receiver.onAddPaymentMethod()
}
