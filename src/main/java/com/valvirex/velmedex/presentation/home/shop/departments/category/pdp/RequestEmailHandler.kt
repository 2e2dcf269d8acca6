package com.valvirex.velmedex.presentation.home.shop.departments.category.pdp

import zo.ProductPresenter

/**
 * Request email handler
 *
 * Handles requests for email input.
 *
 * @property receiver [ProductPresenter] receiving the handler.
 *
 * @constructor Creates an RequestEmailHandler instance
 */
internal class RequestEmailHandler(
    private val receiver: ProductPresenter
) : () -> Unit {

    /** @suppress */
    override operator fun invoke() = onRequestEmail()

    /**
     * Called when an email is requested.
     */
    fun onRequestEmail() = receiver.requestEmail()
}
