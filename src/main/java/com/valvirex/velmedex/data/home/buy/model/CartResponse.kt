package com.valvirex.velmedex.data.home.buy.model

import com.valvirex.velmedex.data.home.mybag.model.MessagesResponse
import com.valvirex.velmedex.domain.home.buy.cart.model.CartMessageData
import com.valvirex.velmedex.domain.home.buy.cart.model.OrderSummaryData
import com.valvirex.velmedex.domain.home.buy.cart.model.Points
import com.valvirex.velmedex.domain.home.mybag.cart.model.AdjustmentData
import com.valvirex.velmedex.domain.home.mybag.cart.model.ShippingOptionData

/**
 * The bag as the cart service (ux/mobile/v1/cart) returns it: items in the bag, items saved for
 * later, items no longer in stock, totals and order-level adjustments.
 */
data class CartResponse(
    val itemCount: Int,
    val items: List<CartItemResponse>,
    val savedItems: List<CartItemResponse>?,
    val isShippable: Boolean,
    val itemTotalCount: Int,
    val messages: MessagesResponse?,
    val subTotal: Double,
    val totalAdjustments: Double,
    val total: Double,
    val adjustments: List<AdjustmentData>?,
    val costUntilFreeShipping: Double,
    val shippingOptions: List<ShippingOptionData>?,
    val bagType: String?,
    val outOfStockItems: List<CartItemResponse>?,
    val markdownSubTotal: Double,
    val merchandiseSubtotal: Double,
    val freeShippingThreshold: Double,
    val isFreeShippingCandidate: Boolean,
    val isPaypalAvailableForBag: Boolean,
    val points: Points,
    val orderSummary: OrderSummaryData,
    val cartMessages: List<CartMessageData>?,
    val bagSellerType: String?
)
