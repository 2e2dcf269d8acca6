package com.valvirex.velmedex.presentation.home.browse.shop.featured

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.valvirex.mobile.gap.R

/**
 * Directions from the featured content (the feed and its promo drawer) into home_nav_graph, as the
 * graph's global action_featured_to_* actions: the product page, a category's product list, and a
 * web page.
 */
object FeaturedRoutes {

    private data class Route(override val actionId: Int, override val arguments: Bundle) : NavDirections

    /** The product page when Beltato is on; this graph has one product page (product_detail_dest). */
    fun actionFeaturedToPdp(
        productId: String,
        sourceCarousel: String?,
        recommendationSchemeId: String?,
        recommendationPositionInCarousel: String?
    ): NavDirections = Route(
        R.id.action_featured_to_pdp,
        bundleOf(
            "productId" to productId,
            "sourceCarousel" to sourceCarousel,
            "recommendationSchemeId" to recommendationSchemeId,
            "recommendationPositionInCarousel" to recommendationPositionInCarousel
        )
    )

    fun actionFeaturedToProductDetail(
        productId: String,
        sourceCarousel: String?,
        recommendationSchemeId: String?,
        recommendationPositionInCarousel: String?
    ): NavDirections = Route(
        R.id.action_featured_to_product_detail,
        bundleOf(
            "productId" to productId,
            "sourceCarousel" to sourceCarousel,
            "recommendationSchemeId" to recommendationSchemeId,
            "recommendationPositionInCarousel" to recommendationPositionInCarousel
        )
    )

    /** The multi-match product list of a category. */
    fun actionFeaturedToProductList(
        entityId: String,
        categoryName: String,
        crumbs: String,
        sourceCarousel: String?
    ): NavDirections = Route(
        R.id.action_featured_to_product_list,
        bundleOf(
            "categoryId" to entityId,
            "categoryName" to categoryName,
            "crumbs" to crumbs,
            "sourceCarousel" to sourceCarousel
        )
    )

    /** The category page (the category's product list). */
    fun actionFeaturedToCategory(
        categoryId: String,
        categoryName: String,
        crumbs: String,
        sourceCarousel: String?,
        screenCategory: String?
    ): NavDirections = Route(
        R.id.action_featured_to_category,
        bundleOf(
            "categoryId" to categoryId,
            "categoryName" to categoryName,
            "crumbs" to crumbs,
            "sourceCarousel" to sourceCarousel,
            "screenCategory" to screenCategory
        )
    )

    fun actionFeaturedToWebView(url: String): NavDirections =
        Route(R.id.action_featured_to_web_view, bundleOf("url" to url, "title" to ""))
}
