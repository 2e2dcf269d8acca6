/*
 * Forwards the chosen review payment method type unchanged to the fragment's
 * setReviewTypeStrategy, taking exactly one argument per call.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review

class ReviewTypeStrategyReference(private val receiver: AcceleratedReviewFragment) : Function1<CheckoutReviewViewModel.ReviewPaymentMethodType, Unit> {
    override operator fun invoke(type: CheckoutReviewViewModel.ReviewPaymentMethodType): Unit = receiver.setReviewTypeStrategy(type)
}
