/*
 * Adapts an Int callback to the fragment, handing each value unchanged to pickupOptionSelected.
 */
package com.valvirex.velmedex.presentation.home.shop.departments.category.pdp

internal class PickupOptionSelectedFunction(
    private val fragment: ProductDetailDarkFragment
) : (Int) -> Unit {

    override fun invoke(p1: Int) {
        fragment.pickupOptionSelected(p1)
    }
}
