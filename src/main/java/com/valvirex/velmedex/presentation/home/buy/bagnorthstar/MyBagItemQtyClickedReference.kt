/*
 * Adapts the fragment's quantity click handler to a callback taking a bag product item, with
 * invoke delegating through handleMyBagItemQtyClicked.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel

internal class MyBagItemQtyClickedReference(
    private val receiver: Any
) : Function1<MyBagUIModel.MyBagUIProductItem, Unit> {
    /**
     * The receiver is cast on each call; anything other than MyBagNorthStarFragment throws
     * ClassCastException when a quantity click is delivered.
     */
    fun handleMyBagItemQtyClicked(item: MyBagUIModel.MyBagUIProductItem) {
        (this.receiver as MyBagNorthStarFragment).onMyBagItemQtyClicked(item)
    }

    override fun invoke(item: MyBagUIModel.MyBagUIProductItem) {
        handleMyBagItemQtyClicked(item)
    }

}
