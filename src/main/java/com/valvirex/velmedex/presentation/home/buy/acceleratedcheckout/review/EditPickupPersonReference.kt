/*
 * Invokes the fragment's onEditPickupPerson on every call, taking no arguments and returning
 * nothing.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review

class EditPickupPersonReference(private val receiver: AcceleratedReviewFragment) : Function0<Unit> {
    override operator fun invoke(): Unit = receiver.onEditPickupPerson()
}
