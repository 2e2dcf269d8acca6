/*
 * A wish-list entry: the product, when it was added and its price then.
 */
package com.garnora.granifysdk.models

import java.util.Date

data class WishListItem(
    val product: Product,
    val dateAdded: Date?,
    val priceAdded: Price
)
