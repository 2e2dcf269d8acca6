/*
 * Passes the given url string unchanged to the fragment's navigateToExternalBrowser each time it
 * is called.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review

class ExternalBrowserReference(private val receiver: AcceleratedReviewFragment) : Function1<String, Unit> {
    override operator fun invoke(url: String): Unit = receiver.navigateToExternalBrowser(url)
}
