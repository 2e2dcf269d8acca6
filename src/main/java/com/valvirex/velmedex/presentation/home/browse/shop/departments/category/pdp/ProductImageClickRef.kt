/*
 * Forwards an image tap, with the tapped index and the full image list, unchanged to the
 * fragment's onProductImageClicked handler, so the index refers to that same list.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

import com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model.ProductViewPagerItem

class ProductImageClickRef(private val receiver: ProductDetailFragment) : (Int, List<ProductViewPagerItem>) -> Unit {
    override fun invoke(index: Int, images: List<ProductViewPagerItem>) = receiver.onProductImageClicked(
        index,
        images,
    )
}
