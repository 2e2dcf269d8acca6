/*
 * Exposes the fragment's product-card pop-up menu handler as a three-argument callback, so an
 * adapter can report the anchor view, the tapped product and the menu options to show. invoke only
 * forwards to handleProductCardPopUpMenuClick, which passes all three arguments through unchanged
 * and in the same order.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import android.view.View
import com.valvirex.velmedex.presentation.home.buy.bagnorthstar.mapper.ProductCardMenuOptionsUIMapper
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel

/**
 * Arguments run View, product item, menu options.
 */
internal class ProductCardPopUpMenuClickReference(
    private val receiver: Any
) : Function3<View, MyBagUIModel.MyBagUIProductItem, List<ProductCardMenuOptionsUIMapper.ProductCardMenuOption>, Unit> {
    /**
     * The receiver cast is checked at call time, so a wrong receiver type fails only when the menu
     * is first opened.
     */
    fun handleProductCardPopUpMenuClick(
        view: View,
        productCard: MyBagUIModel.MyBagUIProductItem,
        productCardMenuOptions: List<ProductCardMenuOptionsUIMapper.ProductCardMenuOption>
    ) {
        (this.receiver as MyBagNorthStarFragment).onProductCardPopUpMenuClick(
            view,
            productCard,
            productCardMenuOptions
        )
    }

    override fun invoke(
        view: View,
        productCard: MyBagUIModel.MyBagUIProductItem,
        productCardMenuOptions: List<ProductCardMenuOptionsUIMapper.ProductCardMenuOption>
    ) {
        // The options list is passed on as given; this adapter neither copies nor filters it.
        handleProductCardPopUpMenuClick(view, productCard, productCardMenuOptions)
    }

}
