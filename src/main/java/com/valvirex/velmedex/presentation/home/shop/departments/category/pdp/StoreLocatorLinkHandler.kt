package com.valvirex.velmedex.presentation.home.shop.departments.category.pdp

/**
 * Store locator link handler
 *
 * Handles selection of the link to the store locator.
 *
 * @property receiver [ProductDetailFragment] receiving the handler.
 *
 * @constructor Creates an StoreLocatorLinkHandler instance
 */
internal class StoreLocatorLinkHandler(
    private val receiver: ProductDetailFragment
) : () -> Unit {

    /** @suppress */
    override operator fun invoke() = onStoreLocatorLinkSelected()

    /**
     * Called when the user selects the store locator link.
     */
    fun onStoreLocatorLinkSelected() = receiver.storeLocatorLinkSelected()
}
