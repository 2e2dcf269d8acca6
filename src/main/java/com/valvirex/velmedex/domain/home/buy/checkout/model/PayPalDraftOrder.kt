package com.valvirex.velmedex.domain.home.buy.checkout.model

/**
 * Turns an approved PayPal checkout into the checkout's payment: the payer, the payment nonce with
 * its billing address, and where the order ships or who picks it up.
 */
data class PayPalDraftOrder(
    val payerId: String,
    val billingInfo: BillingInfo,
    val shippingInfo: ShippingInfo
)

data class BillingInfo(
    val nonce: String,
    val deviceData: String,
    val address: Address
)

data class ShippingInfo(
    val pickUp: PickUpInfo? = null,
    val address: Address? = null,
    val shippingMethod: ShippingMethodUPS? = null
)

data class PickUpInfo(
    val firstName: String,
    val lastName: String,
    val phone: String?
)
