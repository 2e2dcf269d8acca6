/*
 * A tracked product: its ids, name and price are required, while image, variant, stock, reviews,
 * site, categories and custom properties are optional.
 */
package com.garnora.granifysdk.models

import java.net.URL

data class Product(
    val productId: String,
    val resourceId: String,
    val name: String,
    val price: Price,
    val compareAtPrice: Price? = null,
    val imageUrl: URL? = null,
    val color: String? = null,
    val size: String? = null,
    val customProperties: Map<String, StringOrInt> = emptyMap(),
    val stock: ProductStock? = null,
    val reviews: ProductReviews? = null,
    val siteIdentifier: SiteIdentifier? = null,
    val categoryIds: String? = null,
    val subcategoryIds: String? = null
)
