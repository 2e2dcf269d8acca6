package com.valvirex.velmedex.presentation.home.buy.bag

import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel

/**
 * Forwards the item and quantity to the fragment's addition handler.
 */
internal class QtyAdditionHandler(private val receiver: MyBagFragment) :
    (MyBagUIModel.MyBagUIProductItem, Int) -> Unit {
    override fun invoke(p1: MyBagUIModel.MyBagUIProductItem, p2: Int) {
        (this.receiver as MyBagFragment).onMyBagItemQtyAdditionClicked(p1, p2)
    }
}
