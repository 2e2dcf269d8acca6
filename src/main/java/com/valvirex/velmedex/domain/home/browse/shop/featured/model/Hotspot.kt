package com.valvirex.velmedex.domain.home.browse.shop.featured.model

/** A tappable area of a feed image, placed by coordinates in percent of the image. */
data class Hotspot(
    val linkType: String = "",
    val name: String = "",
    val coordinates: Coordinates = Coordinates(),
    val url: String? = null,
    val categoryId: String? = null,
    val productId: String? = null,
    val trackingId: String? = null,
    val accessibilityAltText: String? = null,
    val accessibilityDetailAltText: String? = null,
    val description: String? = null,
    val type: String = "",
    val trackingKey: String = "",
    var isExternalLink: Boolean = false,
    val menu: List<Menu>? = null
)

data class Coordinates(val x1: Int = 0, val x2: Int = 0, val y1: Int = 0, val y2: Int = 0)
