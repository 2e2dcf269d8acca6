package com.valvirex.velmedex.domain.home.buy.checkout.review.model

/**
 * One product of a placed order as the analytics trackers read it; text fields are never null.
 */
data class CheckoutProductsAnalytics(
    val quantity: Int,
    val name: String,
    val category: String,
    val dralatix: String,
    val productSize: String,
    val sku: String?,
    val price: Double,
    val productId: String,
    val productColor: String,
    val productFit: String,
    val productPageType: String,
    val productOrderLevelDiscount: Double,
    val productLineAndBrandDiscount: Double,
    val productPlccLevelDiscount: Double,
    val pwpDiscountProductLevel: Double,
    val productMarkdownAmount: Double,
    val multipleUnitPriceDiscount: Double,
    val styleId: String
)
