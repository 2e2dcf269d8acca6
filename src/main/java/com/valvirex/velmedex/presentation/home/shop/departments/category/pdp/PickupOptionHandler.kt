package com.valvirex.velmedex.presentation.home.shop.departments.category.pdp

/**
 * Pickup option selection handler
 *
 * Handles the selection of a pickup option.
 *
 * @property receiver [ProductDetailFragment] receiving the handler.
 *
 * @constructor Creates an PickupOptionHandler instance
 */
internal class PickupOptionHandler(
    private val receiver: ProductDetailFragment
) : (Int) -> Unit {

    /** @suppress */
    override operator fun invoke(pickupIndex: Int) = onPickupOptionSelected(pickupIndex)

    /**
     * Called when the user selects a pickup option.
     *
     * @param pickupIndex pickup option index
     */
    fun onPickupOptionSelected(pickupIndex: Int) = receiver.pickupOptionSelected(pickupIndex)
}
