/*
 * Adapts the fragment's ship-item click handling to a (product item, Boolean) function type, so
 * callers need only that type and not the fragment.
 */
package com.valvirex.velmedex.presentation.home.buy.bag

import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel

/**
 * Forwards the item and the Boolean flag to onMyBagShipItemClick.
 */
internal class ShipItemClickHandler(private val receiver: MyBagFragment) :
    (MyBagUIModel.MyBagUIProductItem, Boolean) -> Unit {
    override fun invoke(p1: MyBagUIModel.MyBagUIProductItem, p2: Boolean) {
        (this.receiver as MyBagFragment).onMyBagShipItemClick(p1, p2)
    }
}
