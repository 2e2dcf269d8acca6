package com.valvirex.velmedex.domain.home.browse.search.model.responses

import com.valvirex.velmedex.domain.home.browse.search.model.CCMarketingFlagDetail
import com.valvirex.velmedex.domain.home.browse.shop.model.responses.CCLevelBadge

/**
 * One colour of a product as the search service sends it; ColorModel turns it into the UI model.
 */
data class ColorsResult(
    val id: String? = null,
    val shortDescription: String? = null,
    val name: String? = null,
    val effectivePrice: Double? = null,
    val regularPrice: Double? = null,
    val priceType: String? = null,
    val percentageOff: String? = null,
    val images: List<ImagesResponse>? = null,
    val inventoryCount: String? = null,
    val backOrderInventoryCount: String? = null,
    val defaultSizeVariantId: String? = null,
    val skuSizes: List<String>? = null,
    val subCategoryIds: List<String>? = null,
    val marketingFlags: List<String>? = null,
    val vendorName: String? = null,
    val madeToOrder: Boolean? = null,
    val eligibleReturnLocationType: String? = null,
    val estimatedDaysToShip: String? = null,
    val originalStyleTitle: String? = null,
    val originalStyleMarketingFlags: List<String>? = null,
    val ccLevelBadges: List<CCLevelBadge>? = null,
    val ccMarketingFlagsDetails: List<CCMarketingFlagDetail>? = null
)
