/*
 * Hands each loading flag it receives straight to onDisplayLoader on the fragment, keeping no
 * state itself.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review

class DisplayLoaderReferenceAlt(private val receiver: AcceleratedReviewFragment) : Function1<Boolean, Unit> {
    override operator fun invoke(isLoading: Boolean): Unit = receiver.onDisplayLoader(isLoading)
}
