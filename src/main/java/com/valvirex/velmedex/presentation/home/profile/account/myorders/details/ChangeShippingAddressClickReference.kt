package com.valvirex.velmedex.presentation.home.profile.account.myorders.details

/**
 * Adapts onOrderChangeShippingAddressClick on the fragment into a two-argument callback, passing
 * the order id and the possibly null window limit through unchanged.
 */
internal class ChangeShippingAddressClickReference(
    private val receiver: MyOrderDetailsFragment
) : (String, String?) -> Unit {

    override fun invoke(orderId: String, changeShippingAddressWindowLimit: String?) {
        receiver.onOrderChangeShippingAddressClick(orderId, changeShippingAddressWindowLimit)
    }
}
