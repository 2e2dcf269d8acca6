/*
 * Passes the selected pickup option position unchanged to the fragment's pickupOptionSelected
 * handler.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

class PickupOptionSelectedRef(private val receiver: ProductDetailFragment) : (Int) -> Unit {
    override fun invoke(position: Int) = receiver.pickupOptionSelected(position)
}
