package com.valvirex.velmedex.framework.home.browse.shop.favorites.model

/**
 * The body of POST customer_favorites/v1: the products to add to the shopper's favourites.
 */
data class FavoriteRequest(
    val customerId: String,
    val marketCode: String,
    val lineOfBusiness: String,
    val favoriteRequests: List<FavoriteRequestModel>
)

data class FavoriteRequestModel(
    val customerChoice: String,
    val brandCode: String,
    val productType: String
)

enum class ProductType { CUSTOMER_CHOICE }

/**
 * The reply to an add: the favourites added and how many the shopper has now.
 */
data class AddFavoritesModel(
    val favorites: List<LeanFavorite>?,
    val totalFavorites: Int
)
