/*
 * Callback adapter: each MyBagUIProductItem it receives is handed unchanged to
 * MyBagFragment.onMyBagItemClick.
 */
package com.valvirex.velmedex.presentation.home.buy.bag

import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel

class MyBagItemClickHandler(private val receiver: MyBagFragment) : (MyBagUIModel.MyBagUIProductItem) -> Unit {
    override fun invoke(p1: MyBagUIModel.MyBagUIProductItem) {
        receiver.onMyBagItemClick(p1)
    }
}
