package com.valvirex.velmedex.domain.home.profile.account.myorders.model

/**
 * The body of POST ux/mobile/v1/orders/{orderId}/cancellations: the items to cancel and why.
 */
data class ItemCancelBody(
    val items: List<Item>
) {
    data class Item(
        val lineItemId: String,
        val quantity: Int,
        val reason: String
    )
}
