/*
 * Wraps the presenter's requestPhoneNumber in a no-argument function, and each invoke calls it
 * once.
 */
package com.valvirex.velmedex.presentation.home.shop.departments.category.pdp

import productdetail.ProductDetailPresenter

internal class RequestPhoneNumberFunction(
    private val presenter: ProductDetailPresenter
) : () -> Unit {

    override fun invoke() {
        presenter.requestPhoneNumber()
    }
}
