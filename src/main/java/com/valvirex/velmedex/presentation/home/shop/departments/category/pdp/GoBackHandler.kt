package com.valvirex.velmedex.presentation.home.shop.departments.category.pdp

/**
 * Back action callback
 *
 * Triggers the fragment's back navigation.
 *
 * @property receiver [ProductDetailFragment] receiving the handler.
 *
 * @constructor Creates an GoBackHandler instance
 */
internal class GoBackHandler(
    private val receiver: ProductDetailFragment
) : () -> Unit {

    /** @suppress */
    override operator fun invoke() = onGoBack()

    /**
     * Goes back, ignoring the result.
     */
    fun onGoBack() {
        // Block body discards whatever goBack() returns, so invoke() yields Unit as the () -> Unit
        // type requires.
        receiver.goBack()
    }
}
