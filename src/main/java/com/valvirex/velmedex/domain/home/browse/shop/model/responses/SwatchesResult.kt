package com.valvirex.velmedex.domain.home.browse.shop.model.responses

import com.valvirex.velmedex.domain.home.browse.search.model.responses.ImagesResponse

/**
 * One colour swatch of a product, with its own images, prices and flags.
 */
data class SwatchesResult(
    val ccId: String? = null,
    val ccShortDescription: String? = null,
    val name: String? = null,
    val imageResources: List<ImagesResponse>? = null,
    val effectivePrice: Double? = null,
    val regularPrice: Double? = null,
    val percentageOff: String? = null,
    val ccMarketingFlags: List<String>? = null,
    val styleName: String? = null,
    val styleMarketingFlagsDetails: List<String>? = null,
    val badges: List<CCLevelBadge>? = null,
    val ccLevelMarketingFlags: List<CCLevelMarketingFlag>? = null
)
