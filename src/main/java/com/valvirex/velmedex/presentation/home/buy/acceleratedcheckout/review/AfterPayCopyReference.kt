/*
 * Runs the fragment's onAfterPayCopyClick whenever this zero-argument function is invoked.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review

class AfterPayCopyReference(private val receiver: AcceleratedReviewFragment) : Function0<Unit> {
    override operator fun invoke(): Unit = receiver.onAfterPayCopyClick()
}
