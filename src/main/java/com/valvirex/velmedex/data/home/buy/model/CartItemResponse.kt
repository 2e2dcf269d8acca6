/*
 * Holds one cart line as parsed from a response: product, SKU, quantity limits, pricing,
 * adjustments and savings.
 */
package com.valvirex.velmedex.data.home.buy.model

/**
 * The deprecated fields carry an empty message. totalPrice cannot be null, while prices, savings
 * and itemSavings can.
 */
data class CartItemResponse(
    val adjustments: List<AdjustmentResponse>,
    val autoAdded: Boolean,
    val isRestrictedItem: Boolean,
    val id: String,
    val product: ProductResponse,
    val quantity: Int,
    val maxAllowedQuantity: Int,
    val shipToNode: String?,
    val sku: SkuResponse,
    val prices: PricesResponse?,
    @Deprecated("")
    val totalDiscountedPrice: Double?,
    @Deprecated("")
    val totalPrice: Double,
    val thirdPartyDetails: ThirdPartyDetailsResponse?,
    val groupId: String?,
    val factoryWebViewUrl: String?,
    @Deprecated("")
    val savings: SavingsResponse?,
    val itemSavings: ItemSavingsResponse?,
)
