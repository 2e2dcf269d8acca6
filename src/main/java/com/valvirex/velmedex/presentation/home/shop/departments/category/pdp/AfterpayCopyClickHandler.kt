package com.valvirex.velmedex.presentation.home.shop.departments.category.pdp

/**
 * Afterpay copy click handler
 *
 * Handles Afterpay copy click events.
 *
 * @property receiver [ProductDetailFragment] receiving the handler.
 *
 * @constructor Creates an AfterpayCopyClickHandler instance
 */
internal class AfterpayCopyClickHandler(
    private val receiver: ProductDetailFragment
) : () -> Unit {

    /** @suppress */
    override operator fun invoke() = onAfterpayCopyClick()

    /**
     * Called when the user clicks the Afterpay copy.
     */
    fun onAfterpayCopyClick() = receiver.onAfterpayCopyClick()
}
