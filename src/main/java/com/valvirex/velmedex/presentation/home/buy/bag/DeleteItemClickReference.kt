/*
 * Adapts a saved-for-later fragment to a two-argument callback: each invocation passes the product
 * item and flag to the fragment's static delete-click handler.
 */
package com.valvirex.velmedex.presentation.home.buy.bag

import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel

/**
 * DeleteItemClickReference.kt to work with fun() -> Reference
 * File: DeleteItemClickReference.kt
 */
internal class DeleteItemClickReference(private val fragment: SavedForLaterFragment) :
    (MyBagUIModel.MyBagUIProductItem, Boolean) -> Unit {
    override fun invoke(p1: MyBagUIModel.MyBagUIProductItem, p2: Boolean) {
        SavedForLaterFragment.performDeleteItemClick(fragment, p1, p2)
    }
}
