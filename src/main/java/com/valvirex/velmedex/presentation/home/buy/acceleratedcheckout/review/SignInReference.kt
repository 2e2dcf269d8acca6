/*
 * Zero-argument function that triggers the fragment's onSignIn each time it runs.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review

class SignInReference(private val receiver: AcceleratedReviewFragment) : Function0<Unit> {
    override operator fun invoke(): Unit = receiver.onSignIn()
}
