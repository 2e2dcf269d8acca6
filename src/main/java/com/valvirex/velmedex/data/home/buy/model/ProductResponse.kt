/*
 * A product as the service sends it, with brand, images and flags in nested types; price is
 * required, while discountedPrice and salePrice may be null.
 */
package com.valvirex.velmedex.data.home.buy.model

import com.valvirex.velmedex.data.home.mybag.model.ImageResourcesResponse

data class ProductResponse(
    val id: String,
    val name: String,
    val price: Double,
    val discountedPrice: Double?,
    val salePrice: Double?,
    val brand: BrandResponse,
    val imageResources: ImageResourcesResponse,
    val isGiftCard: Boolean,
    val productFlags: List<ProductFlagResponse>?,
    val styleId: String?,
    val dralatixEligible: Boolean
)

data class BrandResponse(val id: String, val abbrName: String)

/**
 * messages may be null, but displayMessages is required and infoMessage is optional.
 */
data class ProductFlagResponse(
    val flagType: String,
    val messages: List<String>?,
    val displayMessages: List<String>,
    val infoMessage: InfoMessageResponse?
)

/**
 * Both the type and its messages are required.
 */
data class InfoMessageResponse(val infoType: String, val messages: List<String>)
