/*
 * Wraps a call to deleteCartItem with a fixed item and flag as a no-argument function, so the same
 * delete can be run again later.
 */
package com.valvirex.velmedex.presentation.home.mybag

import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel

internal class DeleteCartItemAction2(
    private val model: BagSharedViewModel,
    private val item: MyBagUIModel.MyBagUIProductItem,
    private val flag: Boolean
) :  () -> Unit {
    override fun invoke() {
        model.deleteCartItem(item, flag)
    }
}
