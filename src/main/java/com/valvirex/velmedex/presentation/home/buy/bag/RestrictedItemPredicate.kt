/*
 * True only for a MyBagUIProductItem whose isRestrictedItem flag is set; any other MyBagUIModel
 * yields false.
 */
package com.valvirex.velmedex.presentation.home.buy.bag

import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel

object RestrictedItemPredicate : (MyBagUIModel) -> Boolean {
    override fun invoke(it: MyBagUIModel): Boolean =
        it is MyBagUIModel.MyBagUIProductItem && it.isRestrictedItem
}
