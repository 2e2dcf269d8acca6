/*
 * Holds the loaded cart as one snapshot, plus a few mutable fields that are set after
 * construction. getAfterpayCopyParams reads subTotal, bagType and the shipping options. It gets a
 * shipping cost from the private shippingCost getter and returns the result as AfterpayCopyParams.
 */
package com.valvirex.velmedex.domain.home.mybag.cart.model

import com.valvirex.velmedex.domain.home.buy.cart.BagSellerType
import com.valvirex.velmedex.domain.home.buy.cart.model.CartItem
import com.valvirex.velmedex.domain.home.buy.cart.model.CartMessageData
import com.valvirex.velmedex.domain.home.buy.cart.model.OrderSummaryData
import com.valvirex.velmedex.domain.home.buy.cart.model.OutOfStockItem
import com.valvirex.velmedex.domain.home.buy.cart.model.Points
import com.valvirex.velmedex.domain.home.buy.cart.model.PromoCard
import com.valvirex.velmedex.domain.home.buy.cart.model.RecommendationInfo
import com.valvirex.velmedex.domain.home.buy.cart.model.ScarcityBannerMessage

data class CartData(
    val itemCount: Int,
    val cartItems: List<CartItem>,
    val savedItems: List<CartItem>,
    val isShippable: Boolean,
    val itemTotalCount: Int,
    val messages: MessagesData,
    val subTotal: Double,
    val totalAdjustments: Double,
    val total: Double,
    val adjustments: List<AdjustmentData>,
    val costUntilFreeShipping: Double,
    val shippingOptions: List<ShippingOptionData>,
    val bagType: String,
    val outOfStockItems:List<OutOfStockItem>?,
    val markdownSubTotal: Double,
    val merchandiseSubtotal: Double,
    val freeShippingThreshold: Double,
    val isFreeShippingCandidate: Boolean,
    var isPaypalAvailableForBag: Boolean,
    val points: Points,
    val orderSummary: OrderSummaryData,
    val cartMessages: List<CartMessageData>,
    val bagSellerType: String?
){
    // Filled in by the bag screen after the cart is loaded.
    var scarcityBannerMessage: ScarcityBannerMessage? = null
    /**
     * Like the other vars declared in the body, it is left out of equals, hashCode, copy and
     * toString. It starts as UNKNOWN whatever bagSellerType holds.
     */
    var bagSellerTypeObject: BagSellerType = BagSellerType.UNKNOWN
    var rewardsPoint: String? = null
    var promoCard: PromoCard? = null
    var recommendationsInfo: RecommendationInfo? = null

    // Price of the selected shipping option, else of the first option, else 0.
    private val shippingCost: Double
        get() = (shippingOptions.firstOrNull { it.selected })?.price
            ?: shippingOptions.firstOrNull()?.price ?: 0.0

    // Shipping is free once the subtotal reaches the given threshold.
    fun getAfterpayCopyParams(incentiveThreshold: Double?): AfterpayCopyParams {
        // Example: a subTotal of 80 with a threshold of 75 gives 0 shipping. A threshold of 100,
        // or null, falls back to shippingCost, such as a selected option priced 5.99, for a total
        // of 85.99.
        val effectiveShipping = if (incentiveThreshold != null && subTotal >= incentiveThreshold)
            0.0 else shippingCost
        // totalAmount is subTotal plus shipping and ignores totalAdjustments and total.
        // isMixedBagType is true only when bagType equals "Mixed" exactly, including case.
        return AfterpayCopyParams(
            cartItems = cartItems,
            totalAmount = subTotal + effectiveShipping,
            isMixedBagType = bagType == "Mixed"
        )
    }
}
