/*
 * Adapts OrderConfirmationFragment.onStoreAddressClick to a (OrderConfirmationStoreInfo) -> Unit
 * function, passing the received store info to the fragment unchanged.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.order

import com.valvirex.velmedex.presentation.home.buy.checkout.order.model.OrderConfirmationItem.OrderConfirmationStoreInfo

internal class StoreAddressClickAdapter(
    private val receiver: OrderConfirmationFragment,
) : (OrderConfirmationStoreInfo) -> Unit {
    override fun invoke(info: OrderConfirmationStoreInfo) {
        receiver.onStoreAddressClick(info)
    }
}
