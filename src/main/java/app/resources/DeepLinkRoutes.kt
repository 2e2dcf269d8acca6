package app.resources

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.valvirex.mobile.gap.R

/**
 * Navigation routes into the home graph that code outside the graph's own screens asks for
 * (content SDKs, deep links).
 */
object DeepLinkRoutes {

    private class Route(override val actionId: Int, override val arguments: Bundle = Bundle()) : NavDirections

    /** The product page, with the source that opened it. */
    fun productPage(productId: String, source: String): NavDirections =
        Route(R.id.product_detail_dest, bundleOf("productId" to productId, "source" to source))

    /** The product page opened from Beltato content. */
    fun productPageBeltato(productId: String, source: String): NavDirections = productPage(productId, source)

    fun home(): NavDirections = Route(R.id.featured_dest)

    /** A video's page in the in-app web view, which takes the video's name with the page's arguments. */
    fun goToVideoRoute(url: String, title: String, screen: String, videoName: String): NavDirections =
        Route(R.id.web_view_dest, bundleOf("url" to url, "title" to title, "screen" to screen, "videoName" to videoName))

    /** A web page (an allowed https deep link) in the in-app web view. */
    fun webUrl(url: String): NavDirections = Route(R.id.web_view_dest, bundleOf("url" to url, "title" to ""))

    /** A category's product list with the deep link's filters; the names are the category's and its division's. */
    fun productList(
        sortByField: String?, sortByDir: String?, color: String?, collection: String?, style: String?,
        sizes: String?, ccsToBoost: String?, occasion: String?, rise: String?, activity: String?,
        fit: String?, stretch: String?, coverage: String?, wash: String?, length: String?,
        legShape: String?, details: String?, performanceTechnology: String?, fabricMaterial: String?,
        destruction: String?, neckline: String?, supportType: String?, braType: String?,
        sleeveType: String?, popularSearches: String?, packageQuantity: String?, pregnancyStage: String?,
        panelType: String?, sleeveLength: String?, price: String?, categoryID: String,
        subCategoryName: String, categoryName: String, origin: String, source: String, redirectEnabled: String?
    ): NavDirections = Route(
        R.id.product_list_dest,
        bundleOf(
            "sortByField" to sortByField, "sortByDir" to sortByDir, "color" to color, "collection" to collection,
            "style" to style, "sizes" to sizes, "ccsToBoost" to ccsToBoost, "occasion" to occasion, "rise" to rise,
            "activity" to activity, "fit" to fit, "stretch" to stretch, "coverage" to coverage, "wash" to wash,
            "length" to length, "legShape" to legShape, "details" to details,
            "performanceTechnology" to performanceTechnology, "fabricMaterial" to fabricMaterial,
            "destruction" to destruction, "neckline" to neckline, "supportType" to supportType, "braType" to braType,
            "sleeveType" to sleeveType, "popularSearches" to popularSearches, "packageQuantity" to packageQuantity,
            "pregnancyStage" to pregnancyStage, "panelType" to panelType, "sleeveLength" to sleeveLength,
            "price" to price, "categoryId" to categoryID, "subCategoryName" to subCategoryName,
            "categoryName" to categoryName, "origin" to origin, "source" to source, "redirectEnabled" to redirectEnabled
        )
    )

    /** A division's categories. */
    fun division(divisionId: String): NavDirections = Route(R.id.categories_dest, bundleOf("departmentId" to divisionId))

    fun productDetail(productId: String, origin: String): NavDirections =
        Route(R.id.product_detail_dest, bundleOf("productId" to productId, "origin" to origin))

    /** The product page when Beltato is off; this graph has one product page. */
    fun productDetailFallback(productId: String, origin: String): NavDirections = productDetail(productId, origin)

    fun account(): NavDirections = Route(R.id.myAccountFragment)

    fun bag(): NavDirections = Route(R.id.my_bag_dest)

    fun orders(): NavDirections = Route(R.id.purchase_history_dest)

    /** A division with categories: its categories screen, with the source of the product lists it opens. */
    fun buildPlpLink(categoryId: String, plpSource: String): NavDirections =
        Route(R.id.categories_dest, bundleOf("departmentId" to categoryId, "plpSource" to plpSource))

    /** The product lists a division opens when it has no categories (app/shell/DivisionNavigator). */
    object DeepLinkRouteFactory {
        fun buildPlpRoute(categoryId: String?, categoryName: String, plpSource: String): NavDirections =
            Route(R.id.product_list_dest, bundleOf("categoryId" to categoryId, "categoryName" to categoryName, "plpSource" to plpSource))

        /** This graph has one product list, so the dark list is the same destination. */
        fun buildDarkPlpRoute(categoryId: String?, categoryName: String, plpSource: String): NavDirections =
            buildPlpRoute(categoryId, categoryName, plpSource)
    }

    /** An order link: the order details need the whole order, so it opens the order history, where it is listed. */
    fun orderDetail(): NavDirections = Route(R.id.purchase_history_dest)
}
