/*
 * Adapts onMyBagSaveForLaterClick to a callback taking a bag product item and a Boolean flag.
 */
package com.valvirex.velmedex.presentation.home.buy.bag

import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel

/**
 * Bound reference to onMyBagSaveForLaterClick.
 */
private class SaveForLaterClickRef(
    private val receiver: Any?,
) : (MyBagUIModel.MyBagUIProductItem, Boolean) -> Unit {
    /**
     * Both arguments go through in the same order.
     */
    override fun invoke(p1: MyBagUIModel.MyBagUIProductItem, p2: Boolean) {
        (receiver as MyBagFragment).onMyBagSaveForLaterClick(p1, p2)
    }
}
