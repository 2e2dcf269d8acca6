package com.valvirex.wallet.barclays.app.presentation.card.summary.details

/**
 * No-op action for URL error handling.
 */
internal object UrlNoOpAction : () -> Unit {
    /**
     * Does nothing, so the action shown for a URL failure has no follow-up.
     */
    override fun invoke() {}
}
