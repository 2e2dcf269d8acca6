/*
 * Forwards a product item and a Boolean flag to onMyBagDeleteItemClick on the MyBagFragment
 * receiver.
 */
package com.valvirex.velmedex.presentation.home.buy.bag

import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel

private class DeleteMyBagItemRef(
    private val receiver: Any?,
) : (MyBagUIModel.MyBagUIProductItem, Boolean) -> Unit {
    /**
     * A wrong receiver type fails only here, with ClassCastException.
     */
    override fun invoke(p1: MyBagUIModel.MyBagUIProductItem, p2: Boolean) {
        (receiver as MyBagFragment).onMyBagDeleteItemClick(p1, p2)
    }
}
