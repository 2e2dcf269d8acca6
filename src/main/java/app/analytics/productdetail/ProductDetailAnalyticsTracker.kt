/*
 * Turns product-detail screen interactions into analytics records and hands each one to the
 * injected AnalyticsStorage. Screen views go through logView and every other record goes through
 * logEvent. Most public methods wrap their arguments in a single event type and forward it through
 * one of four private send helpers. The two heavier paths, trackAddToBag and trackProductViewed,
 * first work out the product source, recommendation slot, selected fit and size, and category
 * hierarchy from the analytics model. They then mirror the same event to Braze as a
 * Gson-serialized custom event when a Braze instance is supplied. Brand data is read lazily from
 * the default BrandConfig once and then reused.
 */
package app.analytics.productdetail

import app.analytics.navigation.CategoryPath
import app.analytics.navigation.CategoryTrail
import com.braze.Braze
import com.braze.models.outgoing.BrazeProperties
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ProductOptionsModel
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.SkuModel
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.ProductDetailAnalyticsModel
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.ProductDetailModel
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import app.core.Brand
import enrollment.EnrollmentAction
import analytics.events.AnalyticsEvent
import analytics.events.ScreenEvent
import fulfillment.FulfillmentType
import org.json.JSONObject
import app.analytics6.AnalyticsEvent as ShopEvent
import app.analytics.storage.AnalyticsStorage
import app.ui.BrandConfig
import java.util.Locale

/**
 * Keeps no mutable tracking state beyond the cached brand, so the output of each method is exactly
 * what it passes to analyticsService.
 */
@Instrumented
class ProductDetailAnalyticsTracker(
    private val analyticsService: AnalyticsStorage
) : ProductDetailTracker {

    /**
     * lazy defers the BrandConfig lookup until an event first needs the brand short name or brand
     * code, then caches the Brand for the tracker's lifetime. Kotlin's default lazy mode
     * synchronizes that first access.
     */
    private val brandConfig = lazy {
        createBrandConfig()
    }

    private fun createBrandConfig(): Brand {
        return BrandConfig.getDefault().getBrand()
    }

    private fun getBrandConfig(): Brand {
        return brandConfig.value
    }

    /**
     * Returns the pair (productSource, recommendationGrid). With a non-empty
     * recommendationSchemeId, the source is the fixed label "product recommendation" and the grid
     * joins scheme and carousel position, so scheme "pdp1" at position 3 gives ("product
     * recommendation", "home_pdp1_3"). Otherwise the model's own productSource is returned with a
     * null grid.
     */
    private fun resolveProductSource(
        productDetailAnalytics: ProductDetailAnalyticsModel
    ): Pair<String?, String?> {

        return if (!productDetailAnalytics.recommendationSchemeId.isNullOrEmpty()) {

            val productSource = "home_" +
                    productDetailAnalytics.recommendationSchemeId +
                    "_" +
                    productDetailAnalytics.recommendationPositionInCarousel

            "product recommendation" to productSource
        } else {
            productDetailAnalytics.productSource to null
        }
    }

    /**
     * The four send helpers differ only in the event type they accept; sendScreenEvent is the only
     * one routed to logView instead of logEvent.
     */
    private fun sendNavigationEvent(event: EnrollmentAction) {
        analyticsService.logEvent(event)
    }

    private fun sendPdpEvent(pdpEvent: AnalyticsEvent) {
        analyticsService.logEvent(pdpEvent)
    }

    private fun sendScreenEvent(screen: ScreenEvent) {
        analyticsService.logView(screen)
    }

    private fun sendShopEvent(shopEvent: ShopEvent) {
        analyticsService.logEvent(shopEvent)
    }

    /**
     * The experiment methods pass the experience string through unchanged; each one differs only
     * in which A/B event type it produces.
     */
    fun trackExperienceLoad(experience: String) {
        sendPdpEvent(
            AnalyticsEvent.ABTestingExperimentTracked(experience)
        )
    }

    fun trackExperienceSelect(experience: String) {
        sendPdpEvent(
            AnalyticsEvent.ABTestingPLPGridSwitchClick(experience)
        )
    }

    /**
     * This and the following category banner methods forward categoryId and trackingId unchanged,
     * each into its own banner event type.
     */
    fun trackCategoryClick(categoryId: String, trackingId: String) {
        sendPdpEvent(
            AnalyticsEvent.AllCategoryTopBannerClicked(categoryId, trackingId)
        )
    }

    fun trackCategoryView(categoryId: String, trackingId: String) {
        sendPdpEvent(
            AnalyticsEvent.AllCategoryTopBannerViewed(categoryId, trackingId)
        )
    }

    /**
     * Only the part of productId before the first hyphen is kept, so "12345-001" becomes "12345".
     * An id without a hyphen passes through whole, and split always returns at least one element,
     * so first() cannot throw here.
     */
    fun trackProductScreen(
        brandApp: String,
        productId: String,
        screenName: String
    ) {
        sendPdpEvent(
            AnalyticsEvent.ProductSeeReviewsDarkButtonClicked(
                brandApp = brandApp,
                productId = listOf(productId.split("-").first()),
                screenName = screenName
            )
        )
    }

    fun trackCategoryFilter(categoryId: String, trackingId: String) {
        sendPdpEvent(
            AnalyticsEvent.SingleCategoryFullWidthBannerClicked(categoryId, trackingId)
        )
    }

    fun trackCategorySort(categoryId: String, trackingId: String) {
        sendPdpEvent(
            AnalyticsEvent.SingleCategoryFullWidthBannerViewed(categoryId, trackingId)
        )
    }

    fun trackCategoryScroll(categoryId: String, trackingId: String) {
        sendPdpEvent(
            AnalyticsEvent.SingleCategorySingleWidthBannerClicked(categoryId, trackingId)
        )
    }

    fun trackCategoryPromo(categoryId: String, trackingId: String) {
        sendPdpEvent(
            AnalyticsEvent.SingleCategorySingleWidthBannerViewed(categoryId, trackingId)
        )
    }

    fun trackCategoryTopBanner(categoryId: String, trackingId: String) {
        sendPdpEvent(
            AnalyticsEvent.SingleCategoryTopBannerClicked(categoryId, trackingId)
        )
    }

    fun trackCategoryLink(categoryId: String, trackingId: String) {
        sendPdpEvent(
            AnalyticsEvent.SingleCategoryTopBannerViewed(categoryId, trackingId)
        )
    }

    /**
     * Sends the same EnrollmentAction.BackEvent as trackFilterOpen, trackProductSwipe and
     * trackFavoriteToggle, so the stored records cannot tell these four calls apart.
     */
    override fun resetState() {
        sendNavigationEvent(EnrollmentAction.BackEvent)
    }

    override fun trackColorSwatchClick() {
        sendPdpEvent(
            AnalyticsEvent.ModelToggleTappedProduct
        )
    }

    /**
     * Every argument, including the nullable ones, is copied into the screen event as given;
     * nothing is defaulted or trimmed here.
     */
    override fun trackPageView(
        pageType: String,
        pageName: String,
        marketingTag: String?,
        colorPaletteSeasonCode: String?,
        promoBannerApp: String,
        productCCIdApp: String?,
        productPageType: String?,
        soldOutProduct: String?
    ) {
        sendScreenEvent(
            ScreenEvent.ProductDetailsScreenEvent(
                pageType = pageType,
                pageName = pageName,
                marketingTag = marketingTag,
                colorPaletteSeasonCode = colorPaletteSeasonCode,
                promoBannerApp = promoBannerApp,
                productCCIdApp = productCCIdApp,
                productPageType = productPageType,
                soldOutProduct = soldOutProduct
            )
        )
    }

    /**
     * Unlike the tab and review methods, styleId is wrapped whole in a one-element list with no
     * hyphen trimming.
     */
    override fun trackAction(
        actionTypeApp: String,
        brandApp: String,
        styleId: String,
        screenApp: String
    ) {
        sendPdpEvent(
            AnalyticsEvent.ProductShareTapped(
                actionTypeApp = actionTypeApp,
                brandApp = brandApp,
                productId = listOf(styleId),
                screenApp = screenApp
            )
        )
    }

    override fun trackStyle(styleId: String) {
        sendPdpEvent(
            AnalyticsEvent.ProductImageExpanded(listOf(styleId))
        )
    }

    override fun setExperimentVariation(experience: String) {
        sendPdpEvent(
            AnalyticsEvent.ABTestingPDPCertonaPriceMarketingFlag(experience)
        )
    }

    override fun trackExperiment(experiment: String) {
        sendPdpEvent(
            AnalyticsEvent.ABTestingObreza(experiment)
        )
    }

    override fun trackFilterOpen() {
        sendNavigationEvent(EnrollmentAction.BackEvent)
    }

    override fun trackSortOption(sortOption: String) {
        sendPdpEvent(
            AnalyticsEvent.ProductReviewsSorted(sortOption)
        )
    }

    override fun trackPage(pageType: String, pageName: String) {
        sendScreenEvent(ScreenEvent.ProductReviewsScreenEvent(pageType, pageName))
    }

    override fun trackSizeGuideOpen() {
        sendPdpEvent(
            AnalyticsEvent.ProductDetailsTapped
        )
    }

    /**
     * The resolved product source and recommendation grid feed the event, and only the first SKU
     * decides color, fit and size. Missing values become empty strings inside single-element
     * lists, so every list field always holds exactly one entry.
     */
    override fun trackAddToBag(
        isDralatix: Boolean,
        productDetail: ProductDetailModel,
        skuModel: List<SkuModel>?,
        fitSize: List<ProductOptionsModel>,
        quantity: Int,
        skuId: String,
        productDetailAnalytics: ProductDetailAnalyticsModel,
        braze: Braze?,
        isBeltatoSlider: Boolean,
        marketingTag: String?,
        seasonCode: String?
    ) {
        val (productSource, recommendationGrid) =
            resolveProductSource(productDetailAnalytics)

        // A null or empty skuModel leaves fitId, sizeOptionId and the color id null, which later
        // turns the fit, size and color fields into empty strings.
        val fitId = skuModel?.firstOrNull()?.fitId

        // Picks the first fit option whose id equals the SKU's fitId; no match yields null and an
        // empty productFit label.
        val selectedFitModel = fitSize.find { it.id == fitId }

        val sizeOptionId = skuModel?.firstOrNull()?.sizeId

        // The size is searched for only in the first option group nested under the selected fit. A
        // size held in a later group is not found, and productSize is then sent as an empty
        // string.
        val sizeModel = selectedFitModel
            ?.options
            ?.firstOrNull()
            ?.options
            ?.find { it.id == sizeOptionId }

        // styleId fills styleId, productId and productCCIdApp alike. fulfillmentTypeApp mirrors
        // the dralatix flag: true gives the DRALATIX value, and false gives SHIP.
        val analyticsEvent =
            AnalyticsEvent.ProductAdded(
                styleId = productDetail.styleId.toString(), // main product style id
                dralatix = listOf(isDralatix.toString()), // pick-up in store flag
                category = listOf(getBrandConfig().brandShortName), // brand short name
                names = listOf(productDetail.name.orEmpty()), // product display name
                price = listOf(productDetail.currentMinPrice.toString()), // current minimum price
                productColor = listOf(skuModel?.firstOrNull()?.colorId.orEmpty()), // selected color id
                productFit = listOf(selectedFitModel?.label.orEmpty()), // selected fit label
                productId = listOf(productDetail.styleId.toString()), // product id
                productSize = listOf(sizeModel?.label.orEmpty()), // selected size label
                productSource = productSource, // where product came from
                quantity = listOf(quantity.toString()), // selected quantity
                sku = listOf(skuId), // selected sku id
                recommendationGrid = recommendationGrid, // recommendation slot
                fulfillmentTypeApp = listOf(
                    if (isDralatix) FulfillmentType.DRALATIX.value else FulfillmentType.SHIP.value
                ), // fulfillment type
                isBeltatoSlider = isBeltatoSlider, // slider state
                marketingTag = marketingTag, // marketing tag
                seasonCode = seasonCode, // season color code
                productCCIdApp = listOf(productDetail.styleId.toString()),
                productPageType = productDetailAnalytics.productDetailPageType?.let { listOf(it) } // page type
            )

        // The same event object goes to storage and then into the Braze payload, so both carry
        // identical field values.
        sendPdpEvent(analyticsEvent)

        // Gson serializes the event's fields through the New Relic toJson wrapper, and JSONObject
        // parses that string for BrazeProperties. Gson's default settings drop null fields, so
        // absent values do not appear in the Braze properties. A null braze skips this mirror
        // entirely.
        braze?.logCustomEvent(
            "Product Added",
            BrazeProperties(
                JSONObject(
                    GsonInstrumentation.toJson(
                        Gson(),
                        analyticsEvent
                    )
                )
            )
        )
    }

    /**
     * Applies the same hyphen trimming to productId as the tab and review methods.
     */
    override fun trackProductFavorite(productId: String) {
        sendPdpEvent(
            AnalyticsEvent.ProductReviewsTapped(
                productId = listOf(productId.split("-").first()),
            )
        )
    }

    override fun trackProductDetailsTabClick(
        brandApp: String,
        productId: String,
        screenName: String,
        productDetailsTabApp: String
    ) {
        sendPdpEvent(
            AnalyticsEvent.ProductFitAndSizeDarkTabTappedOrSwiped(
                brandApp = brandApp,
                productId = listOf(productId.split("-").first()),
                screenName = screenName,
                productDetailsTabApp = productDetailsTabApp
            )
        )
    }

    override fun trackExperimentView(experience: String) {
        sendPdpEvent(
            AnalyticsEvent.ABTestingPLPPercentageOffPrice(experience)
        )

    }

    override fun trackProductDetailsTabOpen(
        brandApp: String,
        productId: String,
        screenName: String,
        productDetailsTabApp: String
    ) {
        sendPdpEvent(
            AnalyticsEvent.ProductFabricAndCareDarkTabTappedOrSwiped(
                brandApp = brandApp,
                productId = listOf(productId.split("-").first()),
                screenName = screenName,
                productDetailsTabApp = productDetailsTabApp
            )
        )
    }

    /**
     * The product source starts from resolveProductSource and may then be overwritten by the
     * navigation branch below. Category data is attached only when the model is complete, and the
     * finished event is logged and mirrored to Braze as "Product Viewed".
     */
    override fun trackProductViewed(
        productViewedAnalytics: ProductDetailAnalyticsModel,
        isFromSearch: Boolean,
        internalSearch: String?,
        braze: Braze?,
        screenApp: String?,
        productStyle: String?,
        isBeltatoSlider: Boolean,
        marketingTag: String?,
        seasonCode: String?,
        productCCIdApp: String?,
        soldOutProduct: String?,
        navType: String?
    ) {
        /** Resolve product discovery source */
        var (conversionsSource, recommendationGrid) = resolveProductSource(productViewedAnalytics)

        /** Build category data only when all category fields are present */
        val categoryPath = if (
            !productViewedAnalytics.categoryId.isNullOrEmpty() &&
            !productViewedAnalytics.categoryName.isNullOrEmpty() &&
            !productViewedAnalytics.subcategoryName.isNullOrEmpty()
        ) {
            // Reached only when categoryId, categoryName and subcategoryName are all non-empty.
            // The brand code is lower-cased with Locale.ROOT so the value does not change with the
            // device locale.
            CategoryTrail(
                brand = getBrandConfig().brandCode.lowercase(Locale.ROOT),
                category = productViewedAnalytics.categoryName,
                subcategory = productViewedAnalytics.subcategoryName,
                categoryId = productViewedAnalytics.categoryId
            )
        } else {
            null
        }

        // Views that come from search get no hierarchy path, even with full category data, so
        // their navConversionApp stays null outside the Buy It Again branch.
        val categoryHierarchyPath = if (categoryPath != null && !isFromSearch) {
            CategoryPath(
                category = productViewedAnalytics.categoryName,
                parent = productViewedAnalytics.parentCategoryName,
                subcategory = productViewedAnalytics.subcategoryName
            )
        } else null

        /** Conversions navigation source */
        val conversionsNavSource = if (navType != null && navType.contains("Buy It Again")) {
            // For any navType containing "Buy It Again" (the check is case-sensitive), the nav
            // source starts as navType plus ":Shop New Arrivals". When a hierarchy exists, its
            // format of that string replaces it. The result also overwrites conversionsSource, so
            // navType "Buy It Again" with no hierarchy sets both fields to "Buy It Again:Shop New
            // Arrivals".
            var convertedNavSource = "$navType:Shop New Arrivals"
            categoryHierarchyPath?.format(convertedNavSource)?.let {
                convertedNavSource = it
            }
            conversionsSource = convertedNavSource
            convertedNavSource
        } else {
            // Otherwise the nav source is the formatted hierarchy or null. A non-empty model
            // productSource then replaces the source; this changes the result only when a
            // recommendationSchemeId had made it "product recommendation", and the recommendation
            // grid is kept either way.
            val navSource = categoryHierarchyPath?.format()
            /** If source exists override conversion source */
            if (!productViewedAnalytics.productSource.isNullOrEmpty()) {
                conversionsSource = productViewedAnalytics.productSource
            }
            navSource
        }

        // The hierarchy is null whenever any of the three category fields was missing or empty.
        val hierarchy = categoryPath?.hierarchy

        // The brand short name is used only when the model category is null; an empty category
        // string is sent as it is.
        val analyticsEvent =
            AnalyticsEvent.ProductViewed(
                names = listOf(productViewedAnalytics.productName),
                styleId = listOf(productViewedAnalytics.styleId),
                category = listOf(
                    productViewedAnalytics.category
                        ?: getBrandConfig().brandShortName
                ), // Default value added to product viewed event
                productSource = conversionsSource,
                recommendationGrid = recommendationGrid,
                webHierarchy = hierarchy,
                screenApp = screenApp,
                navConversionApp = conversionsNavSource,
                internalSearch = internalSearch,
                productStyle = productStyle,
                isBeltatoSlider = isBeltatoSlider,
                marketingTag = marketingTag,
                seasonCode = seasonCode,
                productCCIdApp = productCCIdApp,
                productDetailPageType = productViewedAnalytics.productDetailPageType?.let { listOf(it) },
                soldOutProduct = soldOutProduct
            )

        sendPdpEvent(analyticsEvent)

        // Uses the same Gson and JSONObject conversion as trackAddToBag, so the Braze properties
        // mirror the stored ProductViewed event.
        braze?.logCustomEvent(
            "Product Viewed",
            BrazeProperties(
                JSONObject(
                    GsonInstrumentation.toJson(
                        Gson(),
                        analyticsEvent
                    )
                )
            )
        )
    }

    override fun trackProductSwipe() {
        sendNavigationEvent(EnrollmentAction.BackEvent)
    }

    /**
     * Trims productId at the first hyphen before wrapping it in a one-element list.
     */
    override fun trackShare(
        brandApp: String,
        productId: String,
        screenName: String
    ) {
        sendPdpEvent(
            AnalyticsEvent.ProductReviewsDarkTabTappedOrSwiped(
                brandApp = brandApp,
                productId = listOf(productId.split("-").first()),
                screenName = screenName
            )
        )
    }

    /**
     * Records a screen view through logView rather than an event.
     */
    override fun trackPageExit(pageType: String, pageName: String) {
        sendScreenEvent(ScreenEvent.ProductZoomScreenEvent(pageType, pageName))
    }

    override fun trackReviewsOpen() {
        sendPdpEvent(AnalyticsEvent.ProductImageSwiped)
    }

    override fun trackImageZoom() {
        sendPdpEvent(
            AnalyticsEvent.ProductSizeGuideTapped
        )
    }

    /**
     * Follows the same pattern as the other dark tab methods: a trimmed product id plus the tab
     * name passed through.
     */
    override fun trackProductDetailsTabClose(
        brandApp: String,
        productId: String,
        screenName: String,
        productDetailsTabApp: String
    ) {
        sendPdpEvent(
            AnalyticsEvent.ProductDescriptionDarkTabTappedOrSwiped(
                brandApp = brandApp,
                productId = listOf(productId.split("-").first()),
                screenName = screenName,
                productDetailsTabApp = productDetailsTabApp
            )
        )
    }

    override fun trackFavoriteToggle() {
        sendNavigationEvent(EnrollmentAction.BackEvent)
    }

    /**
     * ShopEvent is the app.analytics6 AnalyticsEvent imported under an alias, which is why this
     * call needs its own send helper.
     */
    override fun trackLoginPrompt() {
        sendShopEvent(ShopEvent.ProductRecError)
    }
}
