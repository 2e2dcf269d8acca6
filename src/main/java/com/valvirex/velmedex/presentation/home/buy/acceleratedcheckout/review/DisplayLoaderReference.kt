/*
 * Forwards the loading flag unchanged to the fragment's onDisplayLoader, so true and false both
 * reach it.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review

class DisplayLoaderReference(private val receiver: AcceleratedReviewFragment) : Function1<Boolean, Unit> {
    override operator fun invoke(isLoading: Boolean): Unit = receiver.onDisplayLoader(isLoading)
}
