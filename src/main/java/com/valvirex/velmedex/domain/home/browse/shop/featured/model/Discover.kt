package com.valvirex.velmedex.domain.home.browse.shop.featured.model

/** A content element of the feed; a carousel holds its entries in items. */
data class Discover(
    val name: String? = null,
    val text: String? = null,
    val type: String? = null,
    val image: String? = null,
    val accessibilityAltText: String? = null,
    val url: String? = null,
    val deeplink: String? = null,
    val linkType: String? = null,
    val categoryId: String? = null,
    val productId: String? = null,
    val trackingId: String? = null,
    val tags: List<String>? = null,
    val dimensions: List<Dimension>? = null,
    val hotspots: List<Hotspot> = emptyList(),
    val items: List<Discover>? = null,
    val showPrice: Boolean? = null
)

/** The size an image was made for; its height keeps this aspect ratio on screen. */
data class Dimension(val width: Int, val height: Int)
