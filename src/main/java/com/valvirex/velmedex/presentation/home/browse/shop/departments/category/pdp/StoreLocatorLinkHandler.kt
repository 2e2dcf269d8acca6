/*
 * Zero-argument callback that forwards each invocation to the view model's
 * storeLocatorLinkSelected.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

internal class StoreLocatorLinkHandler(private val viewModel: ProductDetailViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.storeLocatorLinkSelected()
    }
}
