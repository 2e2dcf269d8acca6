package com.valvirex.velmedex.domain.home.buy.cart.model

/**
 * The product images; the service sends them under the key "0".
 */
data class ImageResourcesData(val zero: List<ImageResourceData>)

data class ImageResourceData(val url: String, val usage: String)
