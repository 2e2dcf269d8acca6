package com.valvirex.velmedex.framework.home.browse.shop.favorites.model

import com.valvirex.velmedex.domain.Brand
import com.valvirex.velmedex.domain.home.shop.departments.cdp.model.PriceRange

/**
 * One favourite as the favourites lists show it. id is the customer choice (style and colour)
 * that the favourites service keys the item by.
 */
data class FavoritesUiItemModel(
    val id: String,
    val name: String,
    val color: String,
    val description: String?,
    val priceRange: PriceRange,
    val brand: Brand,
    val imageUrl: String?,
    val reviewScore: Float?,
    val reviewCount: String?,
    val outOfStock: Boolean,
    val available: Boolean,
    val marketingFlag: String?,
    val primaryCategoryId: String?
)
