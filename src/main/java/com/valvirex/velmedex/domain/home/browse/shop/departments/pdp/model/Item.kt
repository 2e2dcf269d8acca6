package com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model

/**
 * One recommended product. Prices, rating and review count come as text; isFavorite is set
 * after loading from the shopper's favourites.
 */
data class Item(
    val id: String,
    val productName: String,
    val imageURL: String,
    val lightweightImageUrl: String,
    val detailUrl: String,
    val detailStyleColorId: Int,
    val instock: Boolean,
    val originalPrice: String,
    val currentPrice: String,
    val marketingFlag: String,
    val promotionDisplay: String,
    val rating: String,
    val reviewCount: String,
    var isFavorite: Boolean? = null,
    var brandPrefix: String? = null
)
