package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review

/**
 * The three Strings map to onUpdateShippingMethod's parameters by position, so their order
 * matters.
 */
class ShippingMethodReference(private val receiver: AcceleratedReviewFragment) : Function3<String, String, String, Unit> {
    override operator fun invoke(p1: String, p2: String, p3: String): Unit = receiver.onUpdateShippingMethod(p1, p2, p3)
}
