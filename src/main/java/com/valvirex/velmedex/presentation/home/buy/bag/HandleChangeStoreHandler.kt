/*
 * Adapts MyBagFragment.handleChangeStoreItems into a callback taking a MyBagUIFulfillmentItem,
 * forwarding each item it receives without changes.
 */
package com.valvirex.velmedex.presentation.home.buy.bag

import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel

class HandleChangeStoreHandler(private val receiver: MyBagFragment) :
    (MyBagUIModel.MyBagUIFulfillmentItem) -> Unit {
    override fun invoke(p1: MyBagUIModel.MyBagUIFulfillmentItem) {
        receiver.handleChangeStoreItems(p1)
    }
}
