/*
 * Defines the closed set of analytics events the app reports, each pairing a fixed event name with
 * a property map, both supplied through the ActionEvent contract. Events with no data are
 * singleton objects whose properties are just the session map. Events with data are data classes
 * whose properties getter builds their own keys, and most of them merge that map onto
 * sessionProperties, adding optional keys only when a value is present. Each properties getter
 * rebuilds its map on every read, so the session id and any var fields reflect the moment of
 * reading, not the moment the event was created.
 */
package app.analytics6

import android.net.Uri
import analytics3.ActionEvent
import com.fullstory.FS

/**
 * Being sealed, a when over AnalyticsEvent can be exhaustive without an else branch, and each
 * subclass fills in the name and properties members that ActionEvent requires.
 */
sealed class AnalyticsEvent: ActionEvent{
    /**
     * Evaluated on each access, so every event, the object events below included, reports the
     * session id current when its properties are read.
     */
    val sessionProperties: Map<String, String>
        get() = mapOf("fs_session_id_app" to FS.getCurrentSession())

    /**
     * Four keys are always sent; the three nullable fields each add one key only when they are not
     * null.
     */
    data class FavoriteAdded(
        val names: List<String>,
        val styleId: List<String>,
        val screen: String,
        val productSource: String?,
        val actionType: String?,
        val soldOutProduct: String?,
    ) : AnalyticsEvent() {
        // Stored once as a field, unlike the getter-based names below; either form yields the same
        // constant, which is also copied into the map under event_name_app.
        override val name: String = "Favorite Added"

        override val properties: Map<String, Any>
            get() {
                // The explicit String-to-Any type lets List values and String values share one
                // map; the lists go in as List objects, not joined strings.
                val props = mutableMapOf<String, Any>(
                    "name_app" to names,
                    "product_id_app" to styleId,
                    "screen_app" to screen,
                    "event_name_app" to name
                )

                // A null leaves the key out rather than sending an empty value, for example
                // productSource = null with actionType = "swipe" gives action_type_app but no
                // favorite_source_app.
                if (productSource != null) {
                    props["favorite_source_app"] = productSource
                }
                if (actionType != null) {
                    props["action_type_app"] = actionType
                }
                if (soldOutProduct != null) {
                    props["product_Ipo_type_app"] = soldOutProduct
                }

                // With Map plus, entries on the right replace equal keys on the left, so props
                // would win over the session entry if a key ever matched; the result here is
                // fs_session_id_app followed by the props keys.
                return sessionProperties + props
            }
    }

    /**
     * Uses the same name_app, product_id_app and screen_app keys as FavoriteAdded, with
     * soldOutProduct as its only optional key.
     */
    data class FavoriteRemoved(
        val names: List<String>,
        val productId: List<String>,
        val screenApp: String,
        val soldOutProduct: String?,
    ): AnalyticsEvent(){
        override val name: String
            get() = "Favorite Removed"

        override val properties: Map<String, Any>
            get() {
                val props = mutableMapOf<String, Any>(
                    "name_app" to names,
                    "product_id_app" to productId,
                    "screen_app" to screenApp,
                    "event_name_app" to name
                )

                // Same omit-on-null rule and the same key as in FavoriteAdded.
                if (soldOutProduct != null) {
                    props["product_Ipo_type_app"] = soldOutProduct
                }

                return sessionProperties + props
            }
    }

    /**
     * This takes no arguments, so one shared object serves every tap.
     */
    object BarcodeScanTapped: AnalyticsEvent(){
        override val name: String
            get() = "Barcode Scan Tapped"

        override val properties: Map<String, Any>
            get() = sessionProperties
    }

    /**
     * Object events compare by identity, while the data class events compare by their constructor
     * values.
     */
    object OosBannerPresented: AnalyticsEvent(){
        override val name: String
            get() = "OOS Banner Presented"

        override val properties: Map<String, Any>
            get() = sessionProperties
    }

    /**
     * All six values are required and sent as given; searchResultsCount is a String, so the count
     * goes out as text.
     */
    data class ProductsSearched(
        val query: String,
        val searchKeywordHierarchy: String,
        val searchResultsCount: String,
        val internalSearchSourceApp: String,
        val pageType: String,
        val pageName: String
    ): AnalyticsEvent() {
        override val name: String
            get() = "Products Searched"

        /**
         * The mapOf on the right adds six keys after fs_session_id_app, giving seven entries in
         * all.
         */
        override val properties: Map<String, Any>
            get() = sessionProperties + mapOf(
                "query_app" to query,
                "internal_search_keyword_hierarchy_app" to searchKeywordHierarchy,
                "search_results_count_app" to searchResultsCount,
                "internal_search_source_app" to internalSearchSourceApp,
                "page_type_app" to pageType,
                "page_name_app" to pageName
            )
    }

    object SearchCollapsed: AnalyticsEvent() {
        override val name: String
            get() ="Search Collapsed"
        override val properties: Map<String, Any>
            get() = sessionProperties

    }

    /**
     * Sends the query together with where the empty result happened; nothing here checks that the
     * query is non-empty.
     */
    data class NoSearchResults(
        val query: String,
        val screenApp: String,
        val internalSearchSourceApp: String
    ): AnalyticsEvent() {
        override val name: String
            get() = "No Search Results"

        override val properties: Map<String, Any>
            get() = sessionProperties + mapOf(
                "query_app" to query,
                "screen_app" to screenApp,
                "internal_search_source_app" to internalSearchSourceApp
            )
    }

    /**
     * Carries the same first four keys as ProductsSearched but no page_type_app or page_name_app.
     */
    data class AutosuggestInternalSearch(
        val query: String,
        val searchKeywordHierarchy: String,
        val searchResultsCount: String,
        val internalSearchSourceApp: String,
    ): AnalyticsEvent(){
        override val name: String
            get() = "Autosuggest Internal Searches"

        override val properties: Map<String, Any>
            get() = sessionProperties + mapOf(
                "query_app" to query,
                "internal_search_keyword_hierarchy_app" to searchKeywordHierarchy,
                "search_results_count_app" to searchResultsCount,
                "internal_search_source_app" to internalSearchSourceApp,
            )
    }

    /**
     * Only the screen is sent besides the session id.
     */
    data class SearchExpanded(
        val screen: String,
    ): AnalyticsEvent(){
        override val name: String
            get() = "Search Expanded"

        override val properties: Map<String, Any>
            get() = sessionProperties + mapOf(
                "screen_app" to screen
            )
    }


    /**
     * Sends three keys; the navigation source goes under navigation_traffic_app, the same key
     * SubCategorySelected and SectionTapped use.
     */
    data class CategorySelected(
        val categoryName: String,
        val webHierarchy: String,
        val navigationTrafficApp: String,
    ): AnalyticsEvent(){
        override val name: String
            get() = "Category Selected"

        override val properties: Map<String, Any>
            get() = sessionProperties + mapOf(
                "category_name_app" to categoryName,
                "web_hierarchy_app" to webHierarchy,
                "navigation_traffic_app" to navigationTrafficApp
            )
    }

    /**
     * The name uses snake_case, unlike the title-case names of the other events.
     */
    data class DeeplinTealium(val uri: Uri): AnalyticsEvent(){
        override val name: String = "deep_link_event"
        override val properties: Map<String, Any>
            get() {
                // capture all query parameters, missing values become empty strings
                val deeplinkParamMap = LinkedHashMap<String, String>().apply {
                    // queryParameterNames is a set, so a parameter repeated in the URI appears
                    // once, and getQueryParameter returns its first decoded value.
                    uri.queryParameterNames.forEach {
                        this[it] = uri.getQueryParameter(it) ?: ""
                    }
                }

                val props = mapOf("event_name_app" to name)
                val deeplinkParams = LinkedHashMap<String, String>().apply {
                    this["deep_link_url"] = uri.toString()
                    for ((key, value) in deeplinkParamMap) {
                        this["deep_link_param_$key"] = value
                    }
                }

                // The deep_link_param_ prefix keeps query names from replacing event_name_app or
                // fs_session_id_app, since plus lets later maps replace equal keys.
                return sessionProperties + props + deeplinkParams
            }
    }

    /**
     * The four var fields can be reassigned after construction; the next read of properties sends
     * the new values, and equals and hashCode change with them.
     */
    data class SubCategorySelected(
        val categoryId: String,
        val subcategory: String,
        val categorySource: String,
        val webHierarchy: String,
        val categoryIdValue: String,
        val ctgIdApp: String,
        var navigationHierarchyApp: String,
        var navigationTrafficApp: String,
        var pageType: String,
        var pageName: String,
        val plpSource: String
    ): AnalyticsEvent(){
        override val name: String
            get() = "Subcategory Selected"

        /**
         * categoryId goes out as subcategory_id_app, while categoryIdValue is the one sent as
         * category_id_app.
         */
        override val properties: Map<String, Any>
            get() = sessionProperties + mapOf(
                "subcategory_id_app" to categoryId,
                "subcategory_app" to subcategory,
                "category_source_app" to categorySource,
                "web_hierarchy_app" to webHierarchy,
                "category_id_app" to categoryIdValue,
                "ctg_id_app" to ctgIdApp,
                "navigation_hierarchy_app" to navigationHierarchyApp,
                "navigation_traffic_app" to navigationTrafficApp,
                "page_type_app" to pageType,
                "page_name_app" to pageName,
                "plp_source_app" to plpSource
            )
    }


    /**
     * gridView is passed through as a string, so whatever value the caller gives is sent
     * unchanged.
     */
    data class GridToggleClick(
        val screen: String,
        val gridView: String,
    ): AnalyticsEvent(){
        override val name: String
            get() = "Grid Toggle Clicks"

        override val properties: Map<String, Any>
            get() = sessionProperties + mapOf(
                "grid_view_app" to gridView,
                "screen_app" to screen
            )
    }


    /**
     * Loyalty figures are Strings and are sent as given, with no parsing or arithmetic.
     */
    data class RewardsBannerTapped(
        val loyaltyTierStatus: String,
        val screen: String,
        val loyaltyPointsApp: String,
        val loyaltyPointsToNextTierApp: String
    ): AnalyticsEvent(){
        override val name: String
            get() = "Rewards Banner Tapped"

        override val properties: Map<String, Any>
            get() = sessionProperties + mapOf(
                "loyalty_tier_status_app" to loyaltyTierStatus,
                "screen_app" to screen,
                "loyalty_points_app" to loyaltyPointsApp,
                "loyalty_points_to_next_tier_app" to loyaltyPointsToNextTierApp
            )
    }

    /**
     * Like SubCategorySelected, the var navigation and page fields are read fresh each time
     * properties is built.
     */
    data class SectionTapped(
        val categoryId: String,
        val division: String,
        var navigationHierarchyApp: String,
        var navigationTrafficApp: String,
        var pageType: String,
        var pageName: String
    ): AnalyticsEvent(){
        override val name: String
            get() = "Section Tapped"

        /**
         * The categoryId field is reported under division_id_app, not category_id_app.
         */
        override val properties: Map<String, Any>
            get() = sessionProperties + mapOf(
                "division_id_app" to categoryId,
                "division_app" to division,
                "navigation_hierarchy_app" to navigationHierarchyApp,
                "navigation_traffic_app" to navigationTrafficApp,
                "page_type_app" to pageType,
                "page_name_app" to pageName
            )
    }


    /**
     * All five values are required and map one-to-one onto five keys.
     */
    data class FeaturedContentTapped(
        val categoryId: String,
        val contentIdName: String,
        val contentType: String,
        val trackingId: String,
        val screenApp: String

    ): AnalyticsEvent(){
        override val name: String
            get() = "Featured Content Tapped"

        override val properties: Map<String, Any>
            get() = sessionProperties + mapOf(
                "category_id_app" to categoryId,
                "content_id_name_app" to contentIdName,
                "content_type_app" to contentType,
                "tracking_id_app" to trackingId,
                "screen_app" to screenApp
            )

    }

    object RewardsOnFeaturedScreenTapped: AnalyticsEvent(){
        override val name: String
            get() = "Rewards On Featured Screen Tapped"

        override val properties: Map<String, Any>
            get() = sessionProperties
    }

    data class ShopSegmentTapped(
        val tabName: String
    ): AnalyticsEvent(){
        override val name: String
            get() = "Shop Segment Tapped"

        override val properties: Map<String, Any>
            get() = sessionProperties + mapOf(
                "tab_name_app" to tabName
            )
    }

    /**
     * Both ids are lists and are sent as List values.
     */
    data class ViewOnlinePDPTapped(
        val productId: List<String>,
        val storeId: List<String>
    ): AnalyticsEvent(){
        override val name: String
            get() = "View Online PDP Tapped"

        override val properties: Map<String, Any>
            get() = sessionProperties + mapOf(
                "product_id_app" to productId,
                "store_id_app" to storeId
            )
    }

    /**
     * The event name reads Product Share Tapped, which differs from the class name.
     */
    data class ProductShared(
        val productId: List<String>,
        val screenApp: String,
        val actionType: String?

    ): AnalyticsEvent(){
        override val name: String
            get() = "Product Share Tapped"

        override val properties: Map<String, Any>
            get() {
                val props = mutableMapOf<String, Any>(
                    "product_id_app" to productId,
                    "screen_app" to screenApp,
                    "event_name_app" to name
                )

                // actionType is omitted when null, as in FavoriteAdded.
                if (actionType != null) {
                    props["action_type_app"] = actionType
                }

                return sessionProperties + props
            }
    }

    object ProductScanFailed: AnalyticsEvent() {
        override val name: String
            get() = "Product Scan Failed"

        override val properties: Map<String, Any>
            get() = sessionProperties
    }

    object ManualProductScanned: AnalyticsEvent() {
        override val name: String
            get() = "Manual Product Scanned"

        override val properties: Map<String, Any>
            get() = sessionProperties
    }

    object ProductRecError: AnalyticsEvent() {
        override val name: String
            get() = "Product Rec Error"

        override val properties: Map<String, Any>
            get() = sessionProperties
    }

    object StoreModeViewed: AnalyticsEvent() {
        override val name: String
            get() = "Store Mode Viewed"

        override val properties: Map<String, Any>
            get() = sessionProperties
    }

    /**
     * Sends the same two keys as ViewOnlinePDPTapped, so only the event name tells the two apart.
     */
    data class ProductScanned(
        val productId: List<String>,
        val storeId: List<String>,
    ): AnalyticsEvent(){
        override val name: String
            get() = "Product Scanned"

        override val properties: Map<String, Any>
            get() = sessionProperties + mapOf(
                "product_id_app" to productId,
                "store_id_app" to storeId
            )
    }


    data class VIBannerTapped(
        val filters: String,
        val subCategoryName: String,
        val screen: String
    ) : AnalyticsEvent() {
        override val name: String = "VI Banner Tapped"

        /**
         * The returned map holds exactly these four keys; no fs_session_id_app entry is added in
         * this getter.
         */
        override val properties: Map<String, Any>
            get() {
                val props = mapOf(
                    "Facet_engagement_app" to filters,
                    "subcategory_app" to subCategoryName,
                    "screen_app" to screen,
                    "event_name_app" to name
                )
                return props
            }
    }

    /**
     * Sends one product id as a plain String, unlike the list-valued product ids of the favorite
     * and scan events.
     */
    data class ColorSwatchesTapped(
        val screen: String,
        val itemId: String,
    ): AnalyticsEvent(){
        override val name: String
            get() = "Color Swatches Tapped"

        override val properties: Map<String, Any>
            get() = sessionProperties + mapOf(
                "product_id_app" to itemId,
                "screen_app" to screen
            )
    }

    /**
     * Same keys as ColorSwatchesTapped; only the event name differs.
     */
    data class ColorSwatchesArrowsTapped(
        val screen: String,
        val itemId: String,
    ): AnalyticsEvent(){
        override val name: String
            get() = "Color Swatches Arrow Tapped"

        override val properties: Map<String, Any>
            get() = sessionProperties + mapOf(
                "product_id_app" to itemId,
                "screen_app" to screen
            )
    }

    /**
     * Only the screen is sent besides the session id.
     */
    data class MembershipTapped(
        val screenApp: String,
    ): AnalyticsEvent(){
        override val name: String
            get() = "Membership Tapped"

        override val properties: Map<String, Any>
            get() = sessionProperties + mapOf(
                "screen_app" to screenApp
            )
    }

    /**
     * tabName is always sent; screenApp is optional.
     */
    data class NavigationTabTapped(
        val tabName: String,
        val screenApp: String?
    ) : AnalyticsEvent() {
        override val name: String
            get() = "Navigation Tab Tapped"

        override val properties: Map<String, Any>
            get() {
                val props = mutableMapOf<String,Any>(
                    "tab_name_app" to tabName
                )

                // isNullOrEmpty smart-casts screenApp to String, so the assignment type-checks;
                // null and "" both leave screen_app out, for example tabName = "Home" with
                // screenApp = "" gives only tab_name_app and the session id.
                if(!screenApp.isNullOrEmpty()) {
                    props["screen_app"]=screenApp
                }

                return sessionProperties + props
            }

    }

}
