/*
 * Zero-argument function that calls the fragment's onAddOrEditPromos each time it runs.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review

class PromosReference(private val receiver: AcceleratedReviewFragment) : Function0<Unit> {
    override operator fun invoke(): Unit = receiver.onAddOrEditPromos()
}
