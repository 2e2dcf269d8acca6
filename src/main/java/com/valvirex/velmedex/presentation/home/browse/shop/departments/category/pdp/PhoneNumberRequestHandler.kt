/*
 * Zero-argument callback whose every invocation calls the view model's callCustomerService.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

internal class PhoneNumberRequestHandler(private val viewModel: ProductDetailViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.callCustomerService()
    }
}
