/*
 * Exposes OrderConfirmationFragment.onStorePhoneClick as a function taking
 * OrderConfirmationStoreInfo, which reaches the fragment unchanged with nothing done beforehand.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.order

import com.valvirex.velmedex.presentation.home.buy.checkout.order.model.OrderConfirmationItem.OrderConfirmationStoreInfo

internal class StorePhoneClickAdapter(
    private val receiver: OrderConfirmationFragment
) : (OrderConfirmationStoreInfo) -> Unit {
    override fun invoke(info: OrderConfirmationStoreInfo) {
        receiver.onStorePhoneClick(info)
    }
}
