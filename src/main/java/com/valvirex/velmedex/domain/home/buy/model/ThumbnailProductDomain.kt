/*
 * Holds name, image URL, optional brand and quantity for a product thumbnail.
 */
package com.valvirex.velmedex.domain.home.buy.model

data class ThumbnailProductDomain(
    val productName: String,
    val imageURL: String,
    val brandName: String?,
    val quantity: Int
)
