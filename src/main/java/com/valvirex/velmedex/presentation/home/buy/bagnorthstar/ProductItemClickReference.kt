/*
 * Wraps the fragment's product item click handler as a single-argument callback, so a tapped
 * MyBagUIProductItem reaches onProductItemClick unchanged.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel

internal class ProductItemClickReference(
    private val receiver: MyBagNorthStarFragment,
) : (MyBagUIModel.MyBagUIProductItem) -> Unit {
    fun handleProductItemClick(it: MyBagUIModel.MyBagUIProductItem) {
        receiver.onProductItemClick(it)
    }

    override fun invoke(it: MyBagUIModel.MyBagUIProductItem) {
        handleProductItemClick(it)
    }
}
