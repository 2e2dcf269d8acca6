/*
 * Lets onEditAll be passed as a callback taking the whole list of bag product items.
 */
package com.valvirex.velmedex.presentation.home.buy.bag

import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel

/**
 * Bound reference to onEditAll.
 */
private class EditAllRef(
    private val receiver: Any?,
) : (List<MyBagUIModel.MyBagUIProductItem>) -> Unit {
    /**
     * The list is handed over as is.
     */
    override fun invoke(p1: List<MyBagUIModel.MyBagUIProductItem>) {
        (receiver as MyBagFragment).onEditAll(p1)
    }
}
