package com.valvirex.velmedex.data.home.browse.shop.deparments.model

/**
 * usage is "gridImage" or "heroImage".
 */
data class ImageResponse(
    val usage: String = "",
    val url: String? = null
)
