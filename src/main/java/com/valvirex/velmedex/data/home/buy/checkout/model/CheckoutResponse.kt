package com.valvirex.velmedex.data.home.buy.checkout.model

import checkoutmodel.GiftOptions
import com.valvirex.velmedex.data.home.buy.model.AdjustmentResponse
import com.valvirex.velmedex.data.home.buy.model.CartItemResponse
import com.valvirex.velmedex.domain.home.buy.checkout.model.AppliedGiftCards
import com.valvirex.velmedex.domain.home.buy.checkout.model.CheckoutAddress
import com.valvirex.velmedex.domain.home.buy.checkout.model.CheckoutGroup
import com.valvirex.velmedex.domain.home.buy.checkout.model.Customer
import com.valvirex.velmedex.domain.home.buy.checkout.model.OrderSummary
import com.valvirex.velmedex.domain.home.buy.checkout.model.PickUp
import com.valvirex.velmedex.domain.home.buy.checkout.model.Points
import com.valvirex.velmedex.domain.home.buy.checkout.model.ShippingMethod
import payment.PaymentMethod2

/**
 * The checkout as the checkout service (ux/mobile/v1/checkout...) returns it. pickUpOrderType is
 * the service's id ("shipItemsOnly", "BOPISonly", "Omni").
 */
data class CheckoutResponse(
    val id: String,
    val cartItems: List<CartItemResponse>?,
    val itemsCount: Int,
    val totalItemCount: Int,
    val checkoutGroups: List<CheckoutGroup>?,
    val pickUpOrderType: String,
    val shippingAddresses: List<CheckoutAddress>?,
    val shippingMethods: List<ShippingMethod>?,
    val paymentMethods: List<PaymentMethod2>?,
    val appliedGiftCards: List<AppliedGiftCards>?,
    val giftCardCoversOrderPayment: Boolean,
    val giftOptions: GiftOptions?,
    val adjustments: List<AdjustmentResponse>?,
    val points: Points?,
    val pickUp: PickUp?,
    val customer: Customer?,
    val orderSummary: OrderSummary,
    val paymentProvider: String? = null
)
