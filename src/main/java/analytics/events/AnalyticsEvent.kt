/*
 * Defines the fixed set of analytics events the app reports, each a nested subclass of the sealed
 * AnalyticsEvent that supplies a constant event name and a properties map built from its
 * constructor values. Most properties getters put sessionParams first and the event's own keys
 * after it. That makes the FullStory session id part of the payload read at that moment. The A/B
 * testing classes at the end return plain maps without it. Events with no payload are singleton
 * objects, and those with payload are data classes whose private fields are only exposed through
 * properties. ProductViewed and ProductAdded build a mutable map and add optional keys only when
 * values are present, so their key set varies per instance.
 */
package analytics.events

import analytics3.ActionEvent
import app.text.ifNotBlank
import com.fullstory.FS

/**
 * Being sealed, every subtype is declared in this file, so a when over AnalyticsEvent can be
 * exhaustive without an else branch; each subtype overrides name and properties from ActionEvent.
 */
sealed class AnalyticsEvent : ActionEvent {

    /**
     * This is evaluated each time properties is read, so singleton objects below report the
     * session current at that moment.
     */
    val sessionParams get() = mapOf("fs_session_id_app" to FS.getCurrentSession())

    /**
     * The whole list goes in as one value under product_id_app, so a single product is still sent
     * as a one-element list.
     */
    data class ProductImageExpanded(private val productId: List<String>) : AnalyticsEvent() {
        override val name = "Product Image Expanded"
        // Map.plus builds a new map on every read, and on a key clash the right-hand entries win,
        // so an event key named fs_session_id_app would replace the session id.
        override val properties: Map<String, Any>
            get() = sessionParams + mapOf(
                "product_id_app" to productId
            )
    }

    /**
     * This class and the next two send the same name and the same four keys, so downstream they
     * can only be told apart by the productDetailsTabApp value.
     */
    data class ProductFabricAndCareDarkTabTappedOrSwiped(
        private val brandApp: String,
        private val productId: List<String>,
        private val screenName: String,
        private val productDetailsTabApp: String
    ) : AnalyticsEvent() {
        override val name = "Product Details Tapped"
        override val properties: Map<String, Any>
            get() = sessionParams + mapOf(
                "brand_app" to brandApp,
                "product_id_app" to productId,
                "screen_app" to screenName,
                "product_details_tab_app" to productDetailsTabApp
            )
    }

    /**
     * Same output shape as ProductFabricAndCareDarkTabTappedOrSwiped; being a different data
     * class, it is never equal to that class's instances even with identical arguments.
     */
    data class ProductDescriptionDarkTabTappedOrSwiped(
        private val brandApp: String,
        private val productId: List<String>,
        private val screenName: String,
        private val productDetailsTabApp: String
    ) : AnalyticsEvent() {
        override val name = "Product Details Tapped"
        override val properties: Map<String, Any>
            get() = sessionParams + mapOf(
                "brand_app" to brandApp,
                "product_id_app" to productId,
                "screen_app" to screenName,
                "product_details_tab_app" to productDetailsTabApp
            )
    }

    /**
     * Third class sharing the "Product Details Tapped" name and keys; only the tab value passed in
     * distinguishes it.
     */
    data class ProductFitAndSizeDarkTabTappedOrSwiped(
        private val brandApp: String,
        private val productId: List<String>,
        private val screenName: String,
        private val productDetailsTabApp: String
    ) : AnalyticsEvent() {
        override val name = "Product Details Tapped"
        override val properties: Map<String, Any>
            get() = sessionParams + mapOf(
                "brand_app" to brandApp,
                "product_id_app" to productId,
                "screen_app" to screenName,
                "product_details_tab_app" to productDetailsTabApp
            )
    }

    /**
     * Shares its event name with ProductReviewsTapped but sends brand and screen keys, where that
     * class sends only the product ids.
     */
    data class ProductReviewsDarkTabTappedOrSwiped(
        private val brandApp: String,
        private val productId: List<String>,
        private val screenName: String
    ) : AnalyticsEvent() {
        override val name = "Product Reviews Tapped"
        override val properties: Map<String, Any>
            get() = sessionParams + mapOf(
                "brand_app" to brandApp,
                "product_id_app" to productId,
                "screen_app" to screenName
            )
    }

    /**
     * This object has no fields, so it carries only the current session id.
     */
    object ProductImageSwiped : AnalyticsEvent() {
        override val name = "Product Image Swiped"
        override val properties: Map<String, Any>
            get() = sessionParams
    }

    /**
     * Same event name as the three dark tab classes, but it sends no product or tab keys, only the
     * session id.
     */
    object ProductDetailsTapped : AnalyticsEvent() {
        override val name = "Product Details Tapped"
        override val properties: Map<String, Any>
            get() = sessionParams
    }

    /**
     * All four values are non-null, so every key is always present.
     */
    data class ProductShareTapped(
        private val actionTypeApp: String,
        private val brandApp: String,
        private val productId: List<String>,
        private val screenApp: String
    ) : AnalyticsEvent() {
        override val name = "Product Share Tapped"
        override val properties: Map<String, Any>
            get() = sessionParams + mapOf(
                "action_type_app" to actionTypeApp,
                "brand_app" to brandApp,
                "product_id_app" to productId,
                "screen_app" to screenApp
            )
    }

    object ModelToggleTappedProduct : AnalyticsEvent() {
        override val name = "Model Toggle Tapped-Product"
        override val properties: Map<String, Any>
            get() = sessionParams
    }

    /**
     * productSource, marketingTag and seasonCode are nullable but have no default, so every caller
     * must pass them explicitly, even as null; the remaining optional fields default to null or
     * false.
     */
    data class ProductViewed(
        private val names: List<String>,
        private val styleId: List<String>,
        private val category: List<String>,
        private val productSource: String?,
        private val recommendationGrid: String? = null,
        private val webHierarchy: String? = null,
        private val searchText: String? = null,
        private val screenApp: String? = null,
        private val navConversionApp: String? = null,
        private val internalSearch: String? = null,
        private val productStyle: String? = null,
        private val isBeltatoSlider: Boolean = false,
        private val marketingTag: String?,
        private val seasonCode: String?,
        private val productCCIdApp: String? = null,
        private val productDetailPageType : List<String>?=null,
        private val  soldOutProduct : String? =null,
    ) : AnalyticsEvent() {
        override val name = "Product Viewed"
        override val properties: Map<String, Any>
            get() {
                // These six keys are always present. event_name_app repeats this class's name,
                // "Product Viewed", and a null marketingTag is sent as "No flag". For example,
                // names ["Tee"], styleId ["123"], category ["Tops"] and marketingTag null give
                // name_app ["Tee"], product_id_app ["123"], category_app ["Tops"],
                // beltato_slider_app false and product_marketing_flag_app "No flag".
                val productViewedPropertiesMap: MutableMap<String, Any> = mutableMapOf(
                    "name_app" to names,
                    "product_id_app" to styleId,
                    "category_app" to category,
                    "event_name_app" to name,
                    "beltato_slider_app" to isBeltatoSlider,
                    "product_marketing_flag_app" to (marketingTag ?: "No flag")
                )
                // Only null is filtered here, so an empty productSource is still sent;
                // ProductAdded also drops the empty string.
                if (productSource != null)
                    productViewedPropertiesMap["product_source_app"] =
                        productSource
                productStyle?.ifNotBlank { productViewedPropertiesMap["style_color_app"] = it }
                // The single id is wrapped in a one-element list, giving the same list shape that
                // ProductAdded sends for product_cc_id_app.
                productCCIdApp?.ifNotBlank { productViewedPropertiesMap["product_cc_id_app"] = listOf(it) }
                recommendationGrid?.ifNotBlank {
                    productViewedPropertiesMap["recommendation_grid_app"] = it
                }
                webHierarchy?.ifNotBlank {
                    productViewedPropertiesMap["web_hierarchy_app"] = it
                }
                // internalSearch writes the same key further down, so whenever both blocks run,
                // internalSearch's value replaces this one.
                searchText?.ifNotBlank {
                    productViewedPropertiesMap["internal_search_keyword_app"] = it
                }
                screenApp?.ifNotBlank {
                    productViewedPropertiesMap["screen_app"] = it
                }
                navConversionApp?.ifNotBlank {
                    productViewedPropertiesMap["navigation_conversion_app"] = it
                }
                internalSearch?.ifNotBlank {
                    productViewedPropertiesMap["internal_search_keyword_app"] = it
                }
                seasonCode?.ifNotBlank {
                    productViewedPropertiesMap["product_season_code_app"] = it
                }
                // Only null is skipped, so an empty list is still added under
                // product_page_type_app.
                productDetailPageType?.let {
                    productViewedPropertiesMap["product_page_type_app"]=it
                }
                // As above, only null is skipped; an empty string is still sent.
                soldOutProduct?.let {
                    productViewedPropertiesMap["product_Ipo_type_app"]=it
                }
                // The optional keys never include fs_session_id_app, so the session id survives
                // the merge.
                return sessionParams + productViewedPropertiesMap
            }
    }

    /**
     * Every parameter is required, with no defaults; nullable ones must still be passed
     * explicitly.
     */
    data class ProductAdded(
        private val styleId: String,
        private val dralatix: List<String>,
        private val category: List<String>,
        private val names: List<String>,
        private val price: List<String>,
        private val productColor: List<String>,
        private val productFit: List<String>,
        private val productId: List<String>,
        private val productSize: List<String>,
        private val productSource: String?,
        private val quantity: List<String>,
        private val sku: List<String>,
        private val recommendationGrid: String?,
        private val fulfillmentTypeApp: List<String>,
        private val isBeltatoSlider: Boolean,
        private val marketingTag: String?,
        private val seasonCode: String?,
        private val productCCIdApp: List<String>,
        private val productPageType : List<String>?,
    ) : AnalyticsEvent() {
        override val name = "Product Added"
        /**
         * As a result, styleId is never sent, and the LinkedHashMap keeps product_id_app in its
         * first position with productId's value.
         */
        override val properties: Map<String, Any>
            get() {
                // the later "product_id_app" entry replaces the earlier one
                val shippingShoppingCartItemList = mutableMapOf(
                        "product_id_app" to styleId,
                        "dralatix_app" to dralatix,
                        "category_app" to category,
                        "name_app" to names,
                        "price_app" to price,
                        "product_color_app" to productColor,
                        "product_fit_app" to productFit,
                        "product_id_app" to productId,
                        "product_size_app" to productSize,
                        "quantity_app" to quantity,
                        "sku_app" to sku,
                        "fulfillment_type_app" to fulfillmentTypeApp,
                        "beltato_slider_app" to isBeltatoSlider,
                        "product_cc_id_app" to productCCIdApp,
                        "product_marketing_flag_app" to (marketingTag
                                ?: "No flag")
                )
                // isNullOrEmpty skips both null and "" but lets a whitespace-only string through;
                // its contract lets the compiler treat productSource as non-null inside the
                // branch.
                if (!productSource.isNullOrEmpty())
                    shippingShoppingCartItemList["product_source_app"] =
                        productSource
                if (!recommendationGrid.isNullOrEmpty())
                    shippingShoppingCartItemList["recommendation_grid_app"] =
                        recommendationGrid
                // A null or empty seasonCode leaves product_season_code_app out entirely; no
                // placeholder is sent as it is for marketingTag.
                if (!seasonCode.isNullOrEmpty())
                    shippingShoppingCartItemList["product_season_code_app"] =
                        seasonCode
                // Only null is skipped, so an empty page-type list is still added.
                productPageType?.let {
                    shippingShoppingCartItemList["product_page_type_app"]=it
                }
                // The session id is placed first, and no cart key clashes with it.
                return sessionParams + shippingShoppingCartItemList
            }
    }

    object ProductSizeGuideTapped: AnalyticsEvent() {
        override val name = "Product Size Guide Tapped"
        override val properties: Map<String, Any>
            get() = sessionParams
    }

    data class ProductReviewsTapped(private val productId: List<String>) : AnalyticsEvent() {
        override val name = "Product Reviews Tapped"
        override val properties: Map<String, Any>
            get() = sessionParams + mapOf(
                "product_id_app" to productId
            )
    }

    /**
     * The reported name is "Review Details Tapped", so this event is not grouped with either
     * "Product Reviews Tapped" event.
     */
    data class ProductSeeReviewsDarkButtonClicked(
        private val brandApp: String,
        private val productId: List<String>,
        private val screenName: String
    ) : AnalyticsEvent() {
        override val name = "Review Details Tapped"
        override val properties: Map<String, Any>
            get() = sessionParams + mapOf(
                "brand_app" to brandApp,
                "product_id_app" to productId,
                "screen_app" to screenName,
            )
    }

    /**
     * The sort option string is sent exactly as passed, with no check on its value.
     */
    data class ProductReviewsSorted(private val sortOption: String) : AnalyticsEvent() {
        override val name = "Product Reviews Sorted"
        override val properties: Map<String, Any>
            get() = sessionParams + mapOf("sort_option_app" to sortOption)
    }

    /**
     * This and the five banner classes below share one shape, category_id_app and tracking_id_app
     * plus the session id; only the event name differs, so it is the sole way to tell them apart.
     */
    data class AllCategoryTopBannerViewed(private val categoryId: String, private val trackingId: String) :
        AnalyticsEvent() {
        override val name = "All Category Top Banner Viewed"
        override val properties: Map<String, Any>
            get() = sessionParams + mapOf(
                "category_id_app" to categoryId,
                "tracking_id_app" to trackingId
            )
    }

    data class AllCategoryTopBannerClicked(private val categoryId: String, private val trackingId: String) :
        AnalyticsEvent() {
        override val name = "All Category Top Banner Clicked"
        override val properties: Map<String, Any>
            get() = sessionParams + mapOf(
                "category_id_app" to categoryId,
                "tracking_id_app" to trackingId
            )
    }

    data class SingleCategoryTopBannerViewed(private val categoryId: String, private val trackingId: String) :
        AnalyticsEvent() {
        override val name = "Single Category Top Banner Viewed"
        override val properties: Map<String, Any>
            get() = sessionParams + mapOf(
                "category_id_app" to categoryId,
                "tracking_id_app" to trackingId
            )
    }

    /**
     * Same keys as the banner classes around it; the two ids are sent exactly as passed.
     */
    data class SingleCategoryTopBannerClicked(private val categoryId: String, private val trackingId: String) :
        AnalyticsEvent() {
        override val name = "Single Category Top Banner Clicked"
        override val properties: Map<String, Any>
            get() = sessionParams + mapOf(
                "category_id_app" to categoryId,
                "tracking_id_app" to trackingId
            )
    }

    data class SingleCategorySingleWidthBannerViewed(private val categoryId: String, private val trackingId: String) :
        AnalyticsEvent() {
        override val name = "Single Category Single Width Banner Viewed"
        override val properties: Map<String, Any>
            get() = sessionParams + mapOf(
                "category_id_app" to categoryId,
                "tracking_id_app" to trackingId
            )
    }

    data class SingleCategorySingleWidthBannerClicked(private val categoryId: String, private val trackingId: String) :
        AnalyticsEvent() {
        override val name = "Single Category Single Width Banner Clicked"
        override val properties: Map<String, Any>
            get() = sessionParams + mapOf(
                "category_id_app" to categoryId,
                "tracking_id_app" to trackingId
            )
    }

    data class SingleCategoryFullWidthBannerViewed(private val categoryId: String, private val trackingId: String) :
        AnalyticsEvent() {
        override val name = "Single Category Full Width Banner Viewed"
        override val properties: Map<String, Any>
            get() = sessionParams + mapOf(
                "category_id_app" to categoryId,
                "tracking_id_app" to trackingId
            )
    }

    /**
     * Last of the six banner classes, paired with SingleCategoryFullWidthBannerViewed by the same
     * two ids.
     */
    data class SingleCategoryFullWidthBannerClicked(private val categoryId: String, private val trackingId: String) :
        AnalyticsEvent() {
        override val name = "Single Category Full Width Banner Clicked"
        override val properties: Map<String, Any>
            get() = sessionParams + mapOf(
                "category_id_app" to categoryId,
                "tracking_id_app" to trackingId
            )
    }

    /**
     * Unlike the other A/B testing classes, this one merges in sessionParams, so it carries the
     * session id.
     */
    data class ABTestingExperimentTracked(private val experience: String) : AnalyticsEvent() {
        override val name = "AB Testing Shop Experiment Tracked"
        override val properties: Map<String, Any>
            get() = sessionParams + mapOf("ab_test_client_app" to experience)
    }

    /**
     * Uses the same ab_test_client_app key as ABTestingExperimentTracked, but properties is a
     * plain map, so no fs_session_id_app entry is sent.
     */
    data class ABTestingPLPGridSwitchClick(private val experience: String) : AnalyticsEvent() {
        override val name = "AB Testing - PLP Grid Switch"
        override val properties: Map<String, Any>
            get() = mapOf(
                "ab_test_client_app" to experience
            )
    }

    /**
     * This uses test_client_app, not the ab_test_client_app key of the two classes above, and also
     * sends no session id. The Certona and Obreza events below follow the same shape.
     */
    data class ABTestingPLPPercentageOffPrice(private val experimentVariation: String) : AnalyticsEvent() {
        override val name = "AB Testing Percentage Off Price"
        override val properties: Map<String, Any>
            get() = mapOf("test_client_app" to experimentVariation)
    }

    data class ABTestingPDPCertonaPriceMarketingFlag(private val experimentVariation: String) : AnalyticsEvent() {
        override val name = "AB Testing - PDP Certona Price Marketing Flag"
        override val properties: Map<String, Any>
            get() = mapOf("test_client_app" to experimentVariation)
    }

    /**
     * Same single-key shape as the Certona class, so downstream the two can be told apart only by
     * event name.
     */
    data class ABTestingObreza(private val experimentVariation: String) : AnalyticsEvent() {
        override val name = "AB Testing Obreza"
        override val properties: Map<String, Any>
            get() = mapOf("test_client_app" to experimentVariation)
    }

}
