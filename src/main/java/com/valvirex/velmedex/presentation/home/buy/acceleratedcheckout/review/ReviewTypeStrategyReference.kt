package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review

/**
 * Forwards the chosen ReviewPaymentMethodType to setReviewTypeStrategy on the fragment.
 */
class ReviewTypeStrategyReference(private val receiver: AcceleratedReviewFragment) : Function1<AcceleratedReviewViewModel.ReviewPaymentMethodType, Unit> {
    override operator fun invoke(p1: AcceleratedReviewViewModel.ReviewPaymentMethodType): Unit = receiver.setReviewTypeStrategy(p1)
}
