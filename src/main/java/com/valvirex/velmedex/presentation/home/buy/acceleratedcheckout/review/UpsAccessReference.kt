/*
 * Runs the fragment's onNavigateToUPSAccess each time this zero-argument function is invoked.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review

class UpsAccessReference(private val receiver: AcceleratedReviewFragment) : Function0<Unit> {
    override operator fun invoke(): Unit = receiver.onNavigateToUPSAccess()
}
