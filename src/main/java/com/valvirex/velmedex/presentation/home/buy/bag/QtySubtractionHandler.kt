package com.valvirex.velmedex.presentation.home.buy.bag

import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel

/**
 * Forwards the item and quantity to the fragment's subtraction handler.
 */
internal class QtySubtractionHandler(private val receiver: MyBagFragment) :
    (MyBagUIModel.MyBagUIProductItem, Int) -> Unit {
    override fun invoke(p1: MyBagUIModel.MyBagUIProductItem, p2: Int) {
        (this.receiver as MyBagFragment).onMyBagItemQtySubtractionClicked(p1, p2)
    }
}
