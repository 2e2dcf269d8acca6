/*
 * Composable image carousel for the product page. It is fed by the ViewModel's image list, its
 * selected index and its loading flag, together with the sold-out and shipping flags computed
 * here. Its image, back and reset callbacks all go to the fragment.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import brand.themeColor
import app.buybox.BuyBoxCarousel

class UiGapContent(private val fragment: ProductDetailFragment) {

    @Composable
    operator fun invoke() {
        // The carousel shows an empty list and index 0 until the LiveData values arrive.
        val items by fragment.viewModel.getProductImages().observeAsState(emptyList())
        val index by fragment.viewModel.getSelectedImageIndex().observeAsState(0)
        val loading by fragment.viewModel.getImagesLoading().collectAsState()
        val brand = fragment.brand
        // With availability overridden, the product is always shown as shippable; otherwise it is
        // shippable unless the ViewModel restricts shipping for productId.
        val inStock = if (!fragment.isAvailabilityOverridden) {
            !fragment.viewModel.isShippingRestricted(fragment.productId)
        } else true
        val soldOut = fragment.viewModel.isSoldOut()
        // This flag requires isSoldOut to be false, which keeps the product-level sold-out state
        // apart from the soldOut flag above.
        val soldOutProduct = fragment.viewModel.isProductSoldOut() && !fragment.viewModel.isSoldOut()
        BuyBoxCarousel(
            items = items,
            startIndex = index,
            isLoading = loading,
            brand = brand,
            fit = themeColor(fragment.brandTheme),
            isSoldOut = soldOut,
            isSoldOutProduct = soldOutProduct,
            isProductAvailableForShipping = inStock,
            onImageClick = { i, list ->
                fragment.onProductImageClicked(i, list)
            },
            onBackButtonClick = {
                fragment.onBackClicked()
                fragment.navController.i0()
            },
            onResetClick = { fragment.onResetClicked() },
        )
    }
}
