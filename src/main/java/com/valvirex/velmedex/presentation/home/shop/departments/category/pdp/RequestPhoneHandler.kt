package com.valvirex.velmedex.presentation.home.shop.departments.category.pdp

import zo.ProductPresenter

/**
 * Request phone handler
 *
 * Handles requests for phone numbers.
 *
 * @property receiver [ProductPresenter] receiving the handler.
 *
 * @constructor Creates an RequestPhoneHandler instance
 */
internal class RequestPhoneHandler(
    private val receiver: ProductPresenter
) : () -> Unit {

    /** @suppress */
    override operator fun invoke() = onRequestPhoneNumber()

    /**
     * Called when a phone number is requested.
     */
    fun onRequestPhoneNumber() = receiver.requestPhoneNumber()
}
