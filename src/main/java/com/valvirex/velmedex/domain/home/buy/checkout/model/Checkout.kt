package com.valvirex.velmedex.domain.home.buy.checkout.model

import com.valvirex.velmedex.domain.home.buy.cart.model.CartItem
import com.valvirex.velmedex.domain.home.mybag.checkout.model.PickupOrderType
import checkoutmodel.GiftOptions
import payment.PaymentMethod2

/**
 * The order being checked out, as the checkout service (ux/mobile/v1/checkout) returns it: the items
 * in fulfilment groups, the addresses, shipping methods and payment methods to choose from, what is
 * already applied, and the totals.
 */
data class Checkout(
    val id: String,
    val cartItems: List<CartItem>?,
    val itemsCount: Int,
    val totalItemCount: Int,
    val checkoutGroups: List<CheckoutGroup>,
    val pickUpOrderType: PickupOrderType,
    val shippingAddresses: List<CheckoutAddress>?,
    val shippingMethods: List<ShippingMethod>?,
    val paymentMethods: List<PaymentMethod2>?,
    val appliedGiftCards: List<AppliedGiftCards>?,
    val giftCardCoversOrderPayment: Boolean,
    val giftOptions: GiftOptions?,
    val adjustments: List<Adjustment>,
    val points: Points?,
    val pickUp: PickUp?,
    val customer: Customer?,
    val orderSummary: OrderSummary,
    /** Who pays besides gift cards when it is not a card: PAYPAL or AFTERPAY after their draft order, else null. */
    val paymentProvider: String? = null
)
