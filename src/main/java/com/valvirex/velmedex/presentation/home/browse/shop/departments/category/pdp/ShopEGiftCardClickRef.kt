/*
 * Forwards each invocation to the fragment's onShopEGiftCardClick handler without any arguments.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

class ShopEGiftCardClickRef(private val receiver: ProductDetailFragment) : () -> Unit {
    override fun invoke() = receiver.onShopEGiftCardClick()
}
