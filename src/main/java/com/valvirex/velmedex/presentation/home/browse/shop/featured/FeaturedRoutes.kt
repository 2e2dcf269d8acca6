package com.valvirex.velmedex.presentation.home.browse.shop.featured

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import app.resources.DeepLinkRoutes
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.presentation.home.browse.nativepromodrawer.model.DiscoverParcelable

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

    /** The product list routes that deep links take (app/deeplink/DeepLinkNavigatorImpl). */
    val productListRoutes = ProductListRoutes

    object ProductListRoutes {
        /** The departments list. */
        fun categoryList(): NavDirections = Route(R.id.department_dest, Bundle())

        /** The multi-match product list of a category: the same list and arguments as the deep link's product list. */
        fun featuredProductList(
            sortByField: String?, sortByDir: String?, color: String?, collection: String?, style: String?,
            sizes: String?, ccsToBoost: String?, fit: String?, stretch: String?, coverage: String?,
            occasion: String?, rise: String?, activity: String?, wash: String?, length: String?,
            legShape: String?, details: String?, performanceTechnology: String?, fabricMaterial: String?,
            destruction: String?, neckline: String?, supportType: String?, braType: String?,
            sleeveType: String?, popularSearches: String?, packageQuantity: String?, pregnancyStage: String?,
            panelType: String?, sleeveLength: String?, price: String?, categoryID: String,
            subCategoryName: String, categoryName: String, origin: String, source: String
        ): NavDirections = DeepLinkRoutes.productList(
            sortByField, sortByDir, color, collection, style, sizes, ccsToBoost, occasion, rise, activity, fit,
            stretch, coverage, wash, length, legShape, details, performanceTechnology, fabricMaterial, destruction,
            neckline, supportType, braType, sleeveType, popularSearches, packageQuantity, pregnancyStage, panelType,
            sleeveLength, price, categoryID, subCategoryName, categoryName, origin, source, redirectEnabled = null
        )

        /** The promo drawer with the given pages. */
        fun discoverDirections(discoverList: Array<DiscoverParcelable>): NavDirections =
            Route(R.id.native_promo_drawer_dest, bundleOf("discoverList" to discoverList))
    }
}
