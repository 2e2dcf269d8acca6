/*
 * Adapts a saved-for-later fragment to a one-argument callback: each invocation passes the clicked
 * product item to the fragment's static item-click handler.
 */
package com.valvirex.velmedex.presentation.home.buy.bag

import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel

/**
 * ItemClickReference.kt to work with fun() -> Reference
 * File: ItemClickReference.kt
 */
internal class ItemClickReference(private val fragment: SavedForLaterFragment) :
    (MyBagUIModel.MyBagUIProductItem) -> Unit {
    override fun invoke(p1: MyBagUIModel.MyBagUIProductItem) {
        SavedForLaterFragment.performItemClick(fragment, p1)
    }
}
