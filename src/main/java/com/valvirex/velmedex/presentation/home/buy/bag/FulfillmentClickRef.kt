/*
 * Adapts onFulfillmentClick to a single-argument callback taking one bag product item.
 */
package com.valvirex.velmedex.presentation.home.buy.bag

import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel

/**
 * Bound reference to onFulfillmentClick.
 */
private class FulfillmentClickRef(
    private val receiver: Any?,
) : (MyBagUIModel.MyBagUIProductItem) -> Unit {
    /**
     * The receiver is cast on each call, so a non-MyBagFragment receiver throws
     * ClassCastException.
     */
    override fun invoke(p1: MyBagUIModel.MyBagUIProductItem) {
        (receiver as MyBagFragment).onFulfillmentClick(p1)
    }
}
