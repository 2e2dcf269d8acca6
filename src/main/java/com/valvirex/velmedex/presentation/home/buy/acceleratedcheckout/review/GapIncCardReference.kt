package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review

/**
 * Forwards the String and the Boolean to applyForGapIncCard in the same order.
 */
class GapIncCardReference(private val receiver: AcceleratedReviewFragment) : Function2<String, Boolean, Unit> {
    override operator fun invoke(p1: String, p2: Boolean): Unit = receiver.applyForGapIncCard(p1, p2)
}
