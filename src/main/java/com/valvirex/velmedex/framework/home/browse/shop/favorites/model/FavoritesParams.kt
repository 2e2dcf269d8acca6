package com.valvirex.velmedex.framework.home.browse.shop.favorites.model

/**
 * The query of customer_favorites/v1 for one shopper; the first page of up to 50 favourites by
 * default.
 */
data class FavoritesParams(
    val customerId: String,
    val customerChoice: String? = null,
    val marketCode: MarketCode,
    val lineOfBusiness: BusinessLine,
    val locale: String = "en_US",
    val page: Int = 0,
    val size: Int = 50
)

/**
 * The query for the lean list: just the favourite ids of one brand.
 */
data class LeanFavoritesParams(
    val customerId: String,
    val marketCode: MarketCode,
    val lineOfBusiness: BusinessLine,
    val brandCode: String,
    val responseType: String = "LEAN"
)

enum class MarketCode { US }

enum class BusinessLine { SPECIALTY }
