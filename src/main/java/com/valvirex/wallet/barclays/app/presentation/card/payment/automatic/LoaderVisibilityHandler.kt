package com.valvirex.wallet.barclays.app.presentation.card.payment.automatic

/**
 * Forwards loading-state changes to the fragment's loader.
 */
internal class LoaderVisibilityHandler(private val fragment: AutomaticPaymentsFragment) :
    (Boolean) -> Unit {
    override fun invoke(loading: Boolean) {
        // Each value is forwarded as is, repeated values included.
        fragment.showLoader(loading)
    }
}
