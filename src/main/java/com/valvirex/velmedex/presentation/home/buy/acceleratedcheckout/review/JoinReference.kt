/*
 * Zero-argument function calling the fragment's onJoin each time it runs.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review

class JoinReference(private val receiver: AcceleratedReviewFragment) : Function0<Unit> {
    override operator fun invoke(): Unit = receiver.onJoin()
}
