package com.valvirex.velmedex.presentation.home.buy.checkout.order

/**
 * Empty action used in [OrderConfirmationFragment]
 */
internal object EmptyAction : () -> Unit {
    /**
     * Fills a () -> Unit slot when the fragment wants no reaction.
     */
    override fun invoke() {
        // no-op
    }
}
