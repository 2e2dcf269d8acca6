package com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model

/**
 * As a data class, equals and hashCode compare every field, lists included. Only poDetails,
 * productPageURL, vendorCustomerChoiceNumber, both dralatixExclusion dates, marketingFlags and badges
 * may be null; images, videos and skus may be empty but never null.
 */
data class CustomerChoice(
    val customerChoiceNumber: String,
    val legacyCustomerChoiceNumber: String,
    val universalCustomerChoiceNumber: String,
    val inventoryStatus: String,
    val colorDescription: String,
    val seasonCode: String,
    val seasonYear: String,
    val colorPaletteSeasonCode: String,
    val colorPaletteSeasonYear: String,
    val lifeCycleStatus: String,
    val effectiveStartDate: String,
    val effectiveEndDate: String,
    val poDetails: PoDetails?,
    val vendorName: String,
    val vendorNumber: String,
    val isActive: Boolean,
    val isOnlineExclusive: Boolean,
    val isBackorderable: Boolean,
    val productPageURL: String?,
    val returnTypeCode: String,
    val isOnSale: Boolean,
    val isDralatixEligible: Boolean,
    val sortOrder: Int,
    val searchColor: SearchColor,
    val vendorCustomerChoiceNumber: String?,
    val dralatixExclusionStartDate: String?,
    val dralatixExclusionEndDate: String?,
    val marketingFlags: List<MarketingFlags>?,
    val price: Price,
    val images: List<Image>,
    val videos: List<Video>,
    val skus: List<Sku>,
    val badges: List<Badge>?,
)
