/*
 * Forwards each invocation to the ViewModel's openCustomerServiceScreen without any arguments.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

class CustomerServiceScreenRef(private val receiver: ProductDetailViewModel) : () -> Unit {
    override fun invoke() = receiver.openCustomerServiceScreen()
}
