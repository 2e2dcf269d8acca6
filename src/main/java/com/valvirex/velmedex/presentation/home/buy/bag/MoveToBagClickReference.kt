/*
 * Adapts a saved-for-later fragment to a two-argument callback: each invocation passes the product
 * item and flag to the fragment's static move-to-bag handler unchanged.
 */
package com.valvirex.velmedex.presentation.home.buy.bag

import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel

/**
 * MoveToBagClickReference.kt to work with fun() -> Reference
 * File: MoveToBagClickReference.kt
 */
internal class MoveToBagClickReference(private val fragment: SavedForLaterFragment) :
    (MyBagUIModel.MyBagUIProductItem, Boolean) -> Unit {
    override fun invoke(p1: MyBagUIModel.MyBagUIProductItem, p2: Boolean) {
        SavedForLaterFragment.performMoveToBagClick(fragment, p1, p2)
    }
}
