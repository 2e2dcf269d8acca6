/*
 * Wraps the fragment's shop-similar handler as a callback taking a shipping product card item,
 * with invoke forwarding through handleShopSimilarClick.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel

internal class ShopSimilarClickReference(
    private val receiver: Any
) : Function1<MyBagUIModel.MyBagShippingNorthStarProductCardItem, Unit> {
    /**
     * The receiver cast runs on every click and throws ClassCastException for any receiver other
     * than MyBagNorthStarFragment.
     */
    fun handleShopSimilarClick(product: MyBagUIModel.MyBagShippingNorthStarProductCardItem) {
        (this.receiver as MyBagNorthStarFragment).onShopSimilarClick(product)
    }

    override fun invoke(product: MyBagUIModel.MyBagShippingNorthStarProductCardItem) {
        handleShopSimilarClick(product)
    }

}
