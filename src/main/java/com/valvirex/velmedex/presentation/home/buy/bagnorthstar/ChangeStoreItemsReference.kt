/*
 * Turns the fragment's handler for changing store pickup items into a callback over
 * NorthStarContentPickupProducts; invoke and handleChangeStoreItems both hand the item straight to
 * the fragment.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel

internal class ChangeStoreItemsReference(
    private val receiver: MyBagNorthStarFragment,
) : (MyBagUIModel.NorthStarContentPickupProducts) -> Unit {
    fun handleChangeStoreItems(item: MyBagUIModel.NorthStarContentPickupProducts) {
        receiver.handleChangeStoreItems(item)
    }

    override fun invoke(item: MyBagUIModel.NorthStarContentPickupProducts) {
        handleChangeStoreItems(item)
    }
}
