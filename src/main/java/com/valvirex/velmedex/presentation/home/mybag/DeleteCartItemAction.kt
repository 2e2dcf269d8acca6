/*
 * No-argument callback that calls the view model's deleteCartItem with the captured product item
 * and removeAll flag, so the same deletion can be run again later.
 */
package com.valvirex.velmedex.presentation.home.mybag

import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel

internal class DeleteCartItemAction(
    private val model: BagSharedViewModel,
    private val item: MyBagUIModel.MyBagUIProductItem,
    private val removeAll: Boolean,
) : () -> Unit {

    override fun invoke() {
        model.deleteCartItem(item, removeAll)
    }
}
