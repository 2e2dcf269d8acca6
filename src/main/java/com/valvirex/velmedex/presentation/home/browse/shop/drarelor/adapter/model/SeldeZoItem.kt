package com.valvirex.velmedex.presentation.home.browse.shop.drarelor.adapter.model

import com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model.ProductOptionsUIModel
import com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model.ProductViewPagerItem
import com.valvirex.velmedex.presentation.home.shop.drarelor.InStoreProductItemsInfo
import product.horizontal.ProductHorizontalItem

/**
 * The rows of the in-store product view (SeldeZoMapper builds them in this order): the hero
 * (title, rating, images and videos, colours and fit), the product info tabs, the shop-online
 * button and the ratings summary.
 */
sealed class SeldeZoItem {

    data class SeldeZoHeroInfo(
        val title: String,
        val averageRating: Float?,
        val formattedAverageRating: String,
        val reviewsCounter: String,
        val styleId: String,
        val productVideoPlayers: List<ProductHorizontalItem>,
        val productViewPagerItems: List<ProductViewPagerItem>,
        val initialItemPositionToScroll: Int,
        val brand: String,
        val colorProductOptionUiModels: List<ProductOptionsUIModel>,
        val currentColorSelected: Int,
        val selectedColorScrollXPosition: Int,
        val selectedColorLabel: String?,
        val selectedFitText: String?,
        val mergeType: String?
    ) : SeldeZoItem()

    /** The info tabs under the section title. */
    data class InStoreProductInfo(
        val items: List<InStoreProductItemsInfo>,
        val title: String
    ) : SeldeZoItem()

    object InStoreShopProductOnline : SeldeZoItem()

    /** The ratings summary: the histogram's counts per star rating, the number of ratings, the average. */
    data class SeldeZoRatingInfo(
        val ratingHistogramItems: List<Int>?,
        val ratings: Int?,
        val avgRating: Float,
        val totalReviews: Int
    ) : SeldeZoItem()
}
