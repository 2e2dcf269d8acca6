package com.valvirex.velmedex.presentation.home.profile.account.myorders.details

/**
 * Adapts onOrderCancelClick on MyOrderDetailsFragment into a callback taking the order id and a
 * non-null cancellation window limit.
 */
internal class OrderCancelClickReference(
    private val receiver: MyOrderDetailsFragment
) : (String, String) -> Unit {

    override fun invoke(orderId: String, cancellationWindowLimit: String) {
        receiver.onOrderCancelClick(orderId, cancellationWindowLimit)
    }
}
