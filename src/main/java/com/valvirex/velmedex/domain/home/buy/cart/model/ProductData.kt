package com.valvirex.velmedex.domain.home.buy.cart.model

import com.valvirex.velmedex.domain.home.mybag.cart.model.BrandData

/**
 * The product of a cart item. salePrice and discountedPrice are null when the product is not on
 * sale.
 */
data class ProductData(
    val id: String,
    val name: String,
    val price: Double,
    val discountedPrice: Double?,
    val salePrice: Double?,
    val brand: BrandData,
    val imageResources: ImageResourcesData,
    val isGiftCard: Boolean,
    val productFlags: List<ProductFlagData>?,
    val styleId: String?,
    val dralatixEligible: Boolean
)
