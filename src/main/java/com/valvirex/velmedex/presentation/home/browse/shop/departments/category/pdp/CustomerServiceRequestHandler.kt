/*
 * Zero-argument callback that, when invoked, asks the product detail view model to
 * openCustomerServiceScreen.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

internal class CustomerServiceRequestHandler(private val viewModel: ProductDetailViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.openCustomerServiceScreen()
    }
}
