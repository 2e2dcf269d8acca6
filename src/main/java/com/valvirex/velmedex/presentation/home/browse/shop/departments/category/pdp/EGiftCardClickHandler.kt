/*
 * No-argument click callback that forwards each invocation to the fragment's onShopEGiftCardClick.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

internal class EGiftCardClickHandler(private val fragment: ProductDetailDarkFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.onShopEGiftCardClick()
    }
}
