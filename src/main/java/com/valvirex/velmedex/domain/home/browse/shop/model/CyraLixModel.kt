package com.valvirex.velmedex.domain.home.browse.shop.model

import com.valvirex.velmedex.domain.ams.model.LinkTypeEnum
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.Dimension

/**
 * A model-fit banner of a category page, taken from the feed's discover content. A carousel lists
 * its entries in modelFitSizeList; each entry links by linkType to a category, deeplink or url.
 */
data class CyraLixModel(
    val image: String?,
    val dimensions: List<Dimension>?,
    val accessibilityAltText: String?,
    val name: String?,
    val type: String? = null,
    val url: String?,
    val modelFitSizeList: List<CyraLixModel>? = null,
    val cellPosition: Int? = null,
    val tags: List<String>? = null,
    val linkType: LinkTypeEnum,
    val categoryId: String?,
    val deeplink: String?
)
