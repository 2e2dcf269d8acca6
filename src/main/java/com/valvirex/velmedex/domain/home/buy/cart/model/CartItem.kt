/*
 * Holds one cart line in the domain model, combining product, sku, quantity limits, pricing and
 * savings. Prices appear both in prices and in the deprecated totalPrice and totalDiscountedPrice
 * fields.
 */
package com.valvirex.velmedex.domain.home.buy.cart.model

import com.valvirex.velmedex.domain.home.buy.checkout.model.Adjustment

data class CartItem(
    val id: String,
    val product: ProductData,
    val shipToNode: String?,
    val quantity: Int,
    val maxAllowedQuantity: Int,
    val isRestrictedItem: Boolean,
    val sku: SkuData,
    val prices: PricesData,
    @Deprecated("")
    val totalPrice: Double,
    @Deprecated("")
    val totalDiscountedPrice: Double?,
    val adjustments: List<Adjustment>,
    val thirdPartyDetails: ThirdPartyDetails?,
    val groupId: String?,
    val factoryWebViewUrl: String?,
    val savings: SavingsData?,
    val itemSavings: ItemSavingsData?,
)
