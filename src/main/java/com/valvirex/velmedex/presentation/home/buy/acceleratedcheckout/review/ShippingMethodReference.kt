/*
 * Passes the shipping method id, its type id and the delivery option, in exactly that order, to
 * the fragment's onUpdateShippingMethod.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review

class ShippingMethodReference(private val receiver: AcceleratedReviewFragment) : Function3<String, String, String, Unit> {
    override operator fun invoke(shippingMethodId: String, shippingMethodTypeId: String, deliveryOption: String): Unit = receiver.onUpdateShippingMethod(shippingMethodId, shippingMethodTypeId, deliveryOption)
}
