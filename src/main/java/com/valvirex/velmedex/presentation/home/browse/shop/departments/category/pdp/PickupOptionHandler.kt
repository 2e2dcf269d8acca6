/*
 * Adapts an Int callback to the fragment: the chosen option index goes through
 * invokePickupOptionSelected to pickupOptionSelected unchanged and unchecked.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

internal class PickupOptionHandler(private val fragment: ProductDetailDarkFragment) : Function1<Int, Unit> {

    fun invokePickupOptionSelected(optionIndex: Int) {
        fragment.pickupOptionSelected(optionIndex)
    }

    override fun invoke(optionIndex: Int) {
        invokePickupOptionSelected(optionIndex)
    }
}
