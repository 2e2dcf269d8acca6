/*
 * Invokes onSignIn on the fragment whenever this zero-argument function is called.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review

class SignInReferenceAlt(private val receiver: AcceleratedReviewFragment) : Function0<Unit> {
    override operator fun invoke(): Unit = receiver.onSignIn()
}
