/*
 * Zero-argument function that triggers the fragment's onEditPaymentMethod each time it is invoked.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review

class EditPaymentMethodReference(private val receiver: AcceleratedReviewFragment) : Function0<Unit> {
    override operator fun invoke(): Unit = receiver.onEditPaymentMethod()
}
