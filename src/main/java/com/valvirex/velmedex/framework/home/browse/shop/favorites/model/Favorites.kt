/*
 * Gson fills these classes from the favourites answer. Every field is nullable, so any level can
 * be missing and readers must check each one. For an enum field, Gson reads an unknown name as
 * null.
 */
package com.valvirex.velmedex.framework.home.browse.shop.favorites.model

/**
 * A page of the shopper's favourites as customer_favorites/v1 returns it.
 */
data class Favorites(
    val favorites: List<FavoritesModel>?
)

/**
 * One favourite: its customer choice, its brand code and the product's details.
 */
data class FavoritesModel(
    val customerChoice: String?,
    val brandCode: String?,
    val product: FavoriteProduct?
)

/**
 * The product behind a favourite: details, images, stock and catalog state, marketing flags and
 * primary category.
 */
data class FavoriteProduct(
    val productDetails: ProductDetails?,
    val images: List<Image>?,
    val inventoryStatus: String?,
    val catalogStatus: CatalogStatus?,
    val marketingFlags: List<MarketingFlag>?,
    val primaryCategoryId: String?
) {
    data class ProductDetails(
        val styleDescription: String?,
        val colorDescription: String?,
        val price: Price?,
        val rating: Rating?
    )

    /**
     * Minimum and maximum pairs give a price range, for the effective price and for the regular
     * price.
     */
    data class Price(
        val minEffectivePrice: Double?,
        val maxEffectivePrice: Double?,
        val minRegularPrice: Double?,
        val maxRegularPrice: Double?
    )

    data class Rating(
        val averageRating: Double?,
        val ratingCount: Int?
    )

    /**
     * An image's full path plus its alternative crops.
     */
    data class Image(
        val fullContentPath: String?,
        val crops: List<Crop>?
    )

    /**
     * Each crop pairs contentTpe with its own full path.
     */
    data class Crop(
        val contentTpe: String?,
        val fullContentPath: String?
    )

    data class MarketingFlag(
        val flagContent: String?
    )
}

/**
 * A catalogStatus with any other name reads as null.
 */
enum class CatalogStatus { AVAILABLE, UNAVAILABLE }
