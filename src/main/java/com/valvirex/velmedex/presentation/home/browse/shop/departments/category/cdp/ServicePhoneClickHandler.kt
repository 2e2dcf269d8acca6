/*
 * Zero-argument callback forwarding each invocation to the fragment's onClickServicePhoneNumber.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp

class ServicePhoneClickHandler(private val fragment: ProductListFragment) : Function0<Unit> {
    override fun invoke() = fragment.onClickServicePhoneNumber()
}
