/*
 * Calls the fragment's navigateToStateRegulatoryDialog on every invocation, taking no arguments.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review

class StateRegulatoryDialogReference(private val receiver: AcceleratedReviewFragment) : Function0<Unit> {
    override operator fun invoke(): Unit = receiver.navigateToStateRegulatoryDialog()
}
