/*
 * Wraps the fragment's service phone number click handler as a no-argument function that calls it.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp

internal class ServicePhoneReference(private val receiver: ProductListDarkFragment) : Function0<Unit> {
    override fun invoke() {
        receiver.onClickServicePhoneNumber()
    }
}
