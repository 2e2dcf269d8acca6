/*
 * Calls onEditShippingAddress on the fragment whenever this zero-argument function is invoked by
 * its holder.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review

class EditShippingAddressReference(private val receiver: AcceleratedReviewFragment) : Function0<Unit> {
    override operator fun invoke(): Unit = receiver.onEditShippingAddress()
}
