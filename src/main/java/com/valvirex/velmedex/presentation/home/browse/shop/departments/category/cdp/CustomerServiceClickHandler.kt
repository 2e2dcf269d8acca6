/*
 * Zero-argument callback that forwards each invocation to the fragment's onClickCustomerService.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp

class CustomerServiceClickHandler(private val fragment: ProductListFragment) : Function0<Unit> {
    override fun invoke() = fragment.onClickCustomerService()
}
