package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review

/**
 * Hands the given String to navigateToExternalBrowser unchanged and unchecked.
 */
class ExternalBrowserReference(private val receiver: AcceleratedReviewFragment) : Function1<String, Unit> {
    override operator fun invoke(p1: String): Unit = receiver.navigateToExternalBrowser(p1)
}
