/*
 * Turns UI actions on shopping, search, rewards and navigation screens into analytics events and
 * page views and hands them to an injected AnalyticsStorage. Each public track method builds its
 * event from its arguments and passes it on at once, through logEvent, logView or, for performance
 * traces, saveVolatileData. Two category-selection methods also send their event to Braze as a
 * custom event, with the event serialized to JSON as its properties. The filter methods build
 * "|"-joined query strings from selected department entries and horizontal filter tags.
 * trackPlpFilters fills a display list and a query list in step. Only the storage persists between
 * calls, so call order does not matter.
 */
package app.analytics2

import android.net.Uri
import app.analytics.storage.AnalyticsStorage
import app.analytics6.AnalyticsEvent
import app.analytics6.PageViewEvent
import app.core.Brand
import app.core.UrlParamHelpers
import app.core.util.LocaleProvider
import app.core.util.capitalizeWords
import app.core.util.concatenate
import app.core.util.ifNotBlank
import app.core.util.ifNotEmpty
import app.screen.ProductListScreenEvent
import app.screen.ScreenEvent
import app.search.filter.HorizontalFilterTag
import app.ui.BrandConfig
import app.analytics.navigation.CategoryPath
import app.analytics.navigation.CategoryTrail
import com.braze.Braze
import com.braze.models.outgoing.BrazeProperties
import com.valvirex.velmedex.config.NameStore
import com.valvirex.velmedex.framework.home.shop.departments.cdp.model.FilterEntryModel
import com.valvirex.velmedex.domain.home.shared.wallet.model.Wallet
import com.valvirex.velmedex.presentation.home.browse.shop.filter.FilterKey
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented
import org.json.JSONObject
import featured.FeaturedEvent
import tracing.VolatileData

/**
 * Implements ScreenAnalyticsTracker. The methods without override are extra entry points that can
 * be reached only through this concrete type.
 */
@Instrumented
class AnalyticsTracker(private val analyticsService: AnalyticsStorage) : ScreenAnalyticsTracker {

    private val featureConfig by lazy { createConfig() }

    /**
     * Each sendX helper below forwards one event family to analyticsService unchanged and makes
     * exactly one storage call per event, with no filtering, copying or batching.
     */
    private fun sendGridToggleEvent(event: AnalyticsEvent.GridToggleClick) =
            analyticsService.logEvent(event)

    private fun sendBrandEvent(event: app.analytics12.AnalyticsEvent) {
        analyticsService.logEvent(event)
    }

    private fun sendShopEvent(event: AnalyticsEvent) {
        analyticsService.logEvent(event)
    }

    private fun sendSignInUpEvent(event: app.analytics.page.AnalyticsEvent) {
        analyticsService.logEvent(event)
    }

    private fun sendViBannerEvent(event: AnalyticsEvent.VIBannerTapped) {
        analyticsService.logEvent(event)
    }

    /**
     * Volatile data goes through saveVolatileData rather than logEvent, and here it carries only
     * performance trace ids.
     */
    private fun sendVolatileData(data: VolatileData) {
        analyticsService.saveVolatileData(data)
    }

    private fun createConfig(): Brand {
        return BrandConfig.getDefault().getBrand()
    }

    /**
     * The three wallet helpers walk the nullable mtl chain and report "unknown" when the wallet or
     * any link on the way is null. For example, a wallet whose mtl is null gives "unknown" for
     * tier, points and goal.
     */
    private fun activePointsOf(wallet: Wallet?) =
            wallet?.mtl?.points?.activePoints?.toString() ?: "unknown"

    private fun pointsToNextTier(wallet: Wallet?) =
            wallet?.mtl?.tierTracker?.goalPointsToHigherTier?.toString() ?: "unknown"

    /**
     * Only a present tier is passed through capitalizeWords. The "unknown" fallback is sent as is.
     */
    private fun tierName(wallet: Wallet?) =
            wallet?.mtl?.tierStatus?.tier?.capitalizeWords() ?: "unknown"

    private fun sendAccountEvent(event: analytics.events2.AnalyticsEvent) {
        analyticsService.logEvent(event)
    }

    private fun sendCdpEvent(event: ScreenEvent) {
        analyticsService.logEvent(event)
    }

    override fun trackHomeScreenDisplayed() {
        val event = app.analytics.page.AnalyticsEvent.SignInTapped("Featured")
        sendSignInUpEvent(event)
    }

    override fun trackBackNavigation() {
        AnalyticsEvent.RewardsOnFeaturedScreenTapped
            .also(::sendShopEvent)
    }

    override fun trackSubcategorySelected(
        webHierarchyAnalyticsModel: CategoryTrail,
        categoryId: String,
        ctgIdApp: String,
        categorySource: String,
        navHierarchyAnalyticsModel: CategoryTrail,
        navTrafficAnalyticsModel: CategoryPath,
        braze: Braze?,
        navType: String,
        pageType: String,
        pageName: String,
        plpSource: String
    ) {
        // Nothing is sent, neither to storage nor to Braze, unless both department and category
        // are non-null. The !! below re-reads those same properties after this check.
        if (webHierarchyAnalyticsModel.department != null && webHierarchyAnalyticsModel.category != null) {
            // In this mapping, categoryId receives the department while categoryIdValue receives
            // the categoryId argument. Navigation traffic is formatted with navType.
            AnalyticsEvent.SubCategorySelected(
                categoryId = webHierarchyAnalyticsModel.department!!,
                subcategory = webHierarchyAnalyticsModel.category!!,
                categorySource = categorySource,
                webHierarchy = webHierarchyAnalyticsModel.hierarchy,
                categoryIdValue = categoryId,
                ctgIdApp = ctgIdApp,
                navigationHierarchyApp = navHierarchyAnalyticsModel.hierarchy,
                navigationTrafficApp = navTrafficAnalyticsModel.format(navType),
                pageType = pageType,
                pageName = pageName,
                plpSource = plpSource
            ).also {
                // Storage is always logged first. Braze gets a copy only when a client is passed.
                sendShopEvent(it)
                if (braze != null) {
                    // Gson serializes the event's fields to a JSON string, which is parsed back
                    // into a JSONObject because BrazeProperties is built from a JSONObject.
                    val jsonObject = JSONObject(Gson().toJson(it))
                    braze.logCustomEvent("Subcategory Selected", BrazeProperties(jsonObject))
                }
            }
        }
    }

    override fun trackExperimentExposure(
        pageType: String,
        pageName: String,
        experimentVariation: String
    ) {
        analyticsService.logView(
            PageViewEvent.DivisionScreenDisplayed(
                pageType,
                pageName,
                experimentVariation
            )
        )
    }

    override fun trackFilterOpened() {
        AnalyticsEvent.StoreModeViewed
                .also(::sendShopEvent)
    }

    override fun trackItemClicked(screen: String, itemId: String) {
        analyticsService.logEvent(AnalyticsEvent.ColorSwatchesTapped(screen, itemId))
    }

    /**
     * Builds one navigation string in this order: department, an optional style from subcategory,
     * then size, style, color and price from the tags, then sortOption, all joined with "|". For
     * example, no selected departments, category "Shoes", null subcategory, null filterTags and
     * sortOption "s" give "department=Shoes|s".
     */
    fun trackFilterApplied(
        sortOption: String,
        subcategory: String?,
        category: String,
        filterTags: List<HorizontalFilterTag>?,
        departmentTags: ArrayList<FilterEntryModel>?,
        categoryId: String,
        screen: String?
    ) {
        val endecaQueryString = mutableListOf<String>()

        val selectedDepartmentsList = arrayListOf<String>()

        // Only entries the user selected count, in list order. A null label is kept as "" so the
        // entry still takes a slot.
        departmentTags?.forEach { filterEntry ->
            if (filterEntry.isSelectedByUser) {
                // add returns true and never null, so the elvis branch fires only for a null label
                // and never adds twice.
                filterEntry.label?.let {
                    selectedDepartmentsList.add(it)
                } ?: selectedDepartmentsList.add("")
            }
        }

        // Selected departments win and the category argument is only a fallback, so the navigation
        // string always starts with a department segment.
        if (selectedDepartmentsList.isNotEmpty()) {
            endecaQueryString.add("department=" + selectedDepartmentsList.concatenate())
        } else {
            endecaQueryString.add("department=$category")
        }

        // A null or empty subcategory adds nothing, but a blank one such as " " is still added.
        if (subcategory.isNullOrEmpty().not()) {
            endecaQueryString.add("style=$subcategory")
        }

        if (filterTags != null) {
            val colorList = mutableListOf<String>()
            val priceList = mutableListOf<String>()
            val sizeEndecaQueryString = mutableListOf<String>()
            val sizeList = mutableListOf<String>()
            val styleList = mutableListOf<String>()
            // Tags with keys other than COLOR, PRICE, SIZE and STYLE, REVIEWSCORE included, add
            // nothing here. Only trackPlpFilters reports review scores.
            filterTags.forEach { filterTag ->
                when (filterTag.filterKey) {
                    // Color tags keep only the text after the first colon, trimmed, so "Color:
                    // Red" becomes "Red". A tag with no colon is kept whole because substringAfter
                    // then returns the full string.
                    FilterKey.COLOR -> colorList.add(
                        filterTag.displayString.substringAfter(":").trim()
                    )
                    FilterKey.PRICE -> priceList.add(filterTag.displayString)
                    FilterKey.SIZE -> sizeList.add(filterTag.displayString)
                    FilterKey.STYLE -> styleList.add(filterTag.displayString)
                    else -> {}
                }
            }
            // Only sizes are URL-encoded with UrlParamHelpers before joining. Style, color and
            // price values go in as shown to the user.
            if (sizeList.isNotEmpty()) {
                sizeList.forEach {
                    sizeEndecaQueryString.add(UrlParamHelpers.encode(it))
                }
                endecaQueryString.add("size=" + sizeEndecaQueryString.concatenate())
            }

            // Tag segments follow a fixed order of size, style, color, price, whatever the order
            // of filterTags. A kind with no tags adds no segment.
            if (styleList.isNotEmpty()) endecaQueryString.add(
                "style=" + styleList.concatenate()
            )
            if (colorList.isNotEmpty()) endecaQueryString.add(
                "color=" + colorList.concatenate()
            )
            if (priceList.isNotEmpty()) endecaQueryString.add(
                "price=" + priceList.concatenate()
            )
        }
        // sortOption is appended unconditionally, so an empty one leaves a trailing "|", as in
        // "department=Shoes|".
        endecaQueryString.add(sortOption)
        val navigation = endecaQueryString.joinToString("|")
        // subcategory is passed raw, possibly null, next to the joined navigation string.
        sendCdpEvent(
            ScreenEvent.FilterApplied(
                navigation,
                subcategory,
                category,
                categoryId,
                screen
            )
        )
    }

    fun trackSearchSubmitted(
        webHierarchyAnalyticsModel: CategoryTrail,
        keyword: String?,
        comesFromSearch: Boolean,
        plpSource: String
    ) {
        // Both possible events share this hierarchy as ctgIdApp and carry the same department and
        // category fields.
        val webSection = webHierarchyAnalyticsModel.hierarchy
        val category = webHierarchyAnalyticsModel.department
        // Sends up to two SearchSubmitted events: first one labelled "Navigation" with the
        // department as its term, then one labelled "Search" with the keyword. With both null,
        // nothing is sent.
        category?.also {
            sendCdpEvent(
                ScreenEvent.SearchSubmitted(
                    category,
                    "Navigation",
                    ctgIdApp = webSection,
                    plp_source = plpSource,
                    department = webHierarchyAnalyticsModel.department,
                    category = webHierarchyAnalyticsModel.category
                )
            )
        }
        keyword?.also {
            sendCdpEvent(
                ScreenEvent.SearchSubmitted(
                    keyword,
                    "Search",
                    ctgIdApp = webSection,
                    plp_source = plpSource,
                    department = webHierarchyAnalyticsModel.department,
                    category = webHierarchyAnalyticsModel.category
                )
            )
        }
    }

    /**
     * The four promo banner methods share one signature but log different PageViewEvent types, so
     * choosing the method chooses which page-view type is recorded.
     */
    fun trackPromoBannerShown(pageType: String, pageName: String, promoBannerApp: String) {
        analyticsService.logView(
            PageViewEvent.DepartmentCategoryScreenDisplayed(
                pageType,
                pageName,
                promoBannerApp
            )
        )
    }

    fun trackPromoBannerTapped(pageType: String, pageName: String, promoBannerApp: String) {
        analyticsService.logView(
            PageViewEvent.FavoritesScreenDisplayed(
                pageType,
                pageName,
                promoBannerApp
            )
        )
    }

    fun trackPromoBannerDismissed(pageType: String, pageName: String, promoBannerApp: String) {
        analyticsService.logView(
            PageViewEvent.HomePageDisplayed(
                pageType,
                pageName,
                promoBannerApp
            )
        )
    }

    fun trackSearchKeyword(searchKeyword: String) {
        sendCdpEvent(ScreenEvent.SearchKeyword(searchKeyword))
    }

    fun trackSubcategoryView(subcategory: String) {
        sendCdpEvent(ScreenEvent.SubcategoryView(subcategory))
    }

    fun trackProductAction(productId: String, actionType: String?) {
        // The product id is wrapped in a one-element list. When NameStore has no stored name, the
        // screen defaults to "Featured".
        sendShopEvent(AnalyticsEvent.ProductShared(listOf(productId), NameStore.storedName ?: "Featured", actionType))
    }

    fun trackCategoryBrowse(category: String, subcategory: String) {
        sendCdpEvent(ScreenEvent.CategoryBrowse(category, subcategory))
    }

    override suspend fun sendWalletAnalytics(wallet: Wallet?) {
        // The wallet values are resolved before the event is built, so a null wallet still
        // produces an event, with every wallet field set to "unknown".
        AnalyticsEvent.RewardsBannerTapped(tierName(wallet), "Featured", activePointsOf(wallet), pointsToNextTier(wallet))
            .also(::sendShopEvent)
    }

    override fun trackSearchOpened() {
        AnalyticsEvent.MembershipTapped("Featured")
            .also(::sendShopEvent)
    }

    override fun trackFiltersApplied(
        filters: String,
        subCategoryName: String,
        screen: String
    ) {
        sendViBannerEvent(AnalyticsEvent.VIBannerTapped(filters, subCategoryName, screen))
    }

    override fun trackItemViewed(screen: String, itemId: String) {
        analyticsService.logEvent(AnalyticsEvent.ColorSwatchesArrowsTapped(screen, itemId))
    }

    override fun trackScreenLoaded() =
            sendCdpEvent(ScreenEvent.ScreenLoaded)

    override fun trackDeepLink(uri: Uri) {
        sendShopEvent(AnalyticsEvent.DeeplinTealium(uri))
    }

    override fun trackFeaturedContent(featuredContentAnalytics: FeaturedContentAnalytics?) {
        // A null argument sends nothing. Null fields become "" through orEmpty, so the event
        // always carries five strings.
        featuredContentAnalytics?.let {
            AnalyticsEvent.FeaturedContentTapped(
                it.categoryId.orEmpty(),
                it.name.orEmpty(),
                it.type.orEmpty(),
                it.trackingId.orEmpty(),
                it.screenApp.orEmpty()
            ).also(::sendShopEvent)
        }
    }

    override fun trackLocationSelected(screen: String, location: String) {
        val event = analytics.events2.AnalyticsEvent.FavoritesTapped(screen, location)
        sendAccountEvent(event)
    }

    override fun trackHierarchyNavigation(
        webHierarchyAnalyticsModel: CategoryTrail,
        navTrafficAnalyticsModel: CategoryPath
    ) {
        // Sends only when categoryName is non-null. Navigation traffic uses format() without a nav
        // type, unlike the two other category methods.
        webHierarchyAnalyticsModel.categoryName?.let { categoryId ->
            AnalyticsEvent.CategorySelected(
                categoryName = categoryId,
                webHierarchy = webHierarchyAnalyticsModel.hierarchy,
                navigationTrafficApp = navTrafficAnalyticsModel.format()
            )
                .also(::sendShopEvent)
        }
    }

    override fun trackProductListScreenDisplayed(
        pageType: String,
        pageName: String,
        promoBannerApp: String,
        testVariation: String
    ) {
        analyticsService.logView(
            ProductListScreenEvent.ProductListScreenDisplayed(
                pageType,
                pageName,
                promoBannerApp,
                testVariation
            )
        )
    }

    override fun trackCategorySelected(
        id: String,
        name: String,
        navHierarchyAnalyticsModel: CategoryTrail,
        navTrafficAnalyticsModel: CategoryPath,
        braze: Braze?,
        pageType: String,
        pageName: String,
        navType: String
    ) {
        // Unlike trackSubcategorySelected, this sends unconditionally. The event carries the
        // navigation hierarchy and the traffic formatted with navType.
        AnalyticsEvent.SectionTapped(id, name, navHierarchyAnalyticsModel.hierarchy, navTrafficAnalyticsModel.format(navType), pageType, pageName)
            .also {
                sendShopEvent(it)
                // With a null braze the ?. skips Braze entirely. Otherwise the event's Gson JSON
                // goes out as the properties of "Category Selected".
                braze?.logCustomEvent(
                    "Category Selected",
                    BrazeProperties(JSONObject(Gson().toJson(it)))
                )
            }
    }

    override fun trackProductListSearchScreenDisplayed(
        pageType: String,
        pageName: String,
        promoBannerApp: String,
        testVariation: String
    ) {
        analyticsService.logView(
            ProductListScreenEvent.ProductListSearchScreenDisplayed(
                pageType,
                pageName,
                testVariation
            )
        )
    }

    override fun trackPerformanceTrace(traceId: String) {
        sendVolatileData(VolatileData.PerformanceTrace(traceId))
    }

    override fun trackSearchDismissed() {
        sendBrandEvent(app.analytics12.AnalyticsEvent.BackEvent)
    }

    override fun trackBrandChanged(currentBrand: String, newBrand: String) {
        sendBrandEvent(app.analytics12.AnalyticsEvent.BrandChanged(currentBrand, newBrand))
    }

    fun trackPromoBannerLoaded(pageType: String, pageName: String, promoBannerApp: String) {
        analyticsService.logView(
            PageViewEvent.CategoriesScreenDisplayed(
                pageType,
                pageName,
                promoBannerApp
            )
        )
    }

    override fun trackGridViewChanged(screen: String, gridView: String) {
        sendGridToggleEvent(app.analytics6.AnalyticsEvent.GridToggleClick(screen = screen, gridView = gridView))
    }

    fun trackDralatixToggle(dralatix: Boolean, subcategoryApp: String?) {
        val toggleText = if(dralatix) "on" else "off"
        // subcategoryApp may be null and is passed as ctgIdApp unchanged.
        sendCdpEvent(ScreenEvent.DralatixToggle(toggleText, ctgIdApp = subcategoryApp))
    }

    override fun trackCartOpened() {
        // Sends the same BackEvent as trackSearchDismissed, so the two calls record identical
        // events.
        sendBrandEvent(app.analytics12.AnalyticsEvent.BackEvent)
    }

    fun trackSubcategoryOpened(subcategoryApp: String) {
        sendCdpEvent(ScreenEvent.SubcategoryOpened(subcategoryApp))
    }

    override fun trackFeaturedEvent(featuredEvent: FeaturedEvent) {
        analyticsService.logEvent(featuredEvent)
    }

    /**
     * Builds two parallel "|"-joined strings. The display string uses "key:value" and the query
     * string uses "key=value". Segment order is DRALATIX, department, size, style, color, price,
     * review score, then sort (query string only). Unlike trackFilterApplied, there is no
     * department fallback to a category.
     */
    fun trackPlpFilters(
        isPlpDarkTheme: Boolean,
        dralatix: Boolean,
        filterTags: List<HorizontalFilterTag>?,
        departmentTags: ArrayList<FilterEntryModel>?,
        sortOption: String,
        subcategoryApp: String?,
        isFromSearch: Boolean
    ) {
        // selectedFilters collects the "key:value" display segments and endecaQueryString the
        // matching "key=value" query segments. The extensions below append to both lists at once,
        // which keeps their segments paired.
        val selectedFilters = mutableListOf<String>()
        val endecaQueryString = mutableListOf<String>()
        val selectedDepartmentsList = mutableListOf<String>()
        // The DRALATIX segment appears only for the dark-theme PLP. It uses "On"/"Off", while
        // trackDralatixToggle sends "on"/"off".
        if (isPlpDarkTheme) {
            val toggleText = if (dralatix) "On" else "Off"
            selectedFilters.add("DRALATIX:$toggleText")
            endecaQueryString.add("DRALATIX=$toggleText")
        }
        // Uses the same selection rule as trackFilterApplied: selected entries only, with null
        // labels kept as "". With no selection, neither list gets a department segment.
        departmentTags?.forEach { filterEntry ->
            if (filterEntry.isSelectedByUser) {
                filterEntry.label?.let {
                    selectedDepartmentsList.add(it)
                } ?: selectedDepartmentsList.add("")
            }
        }

        // The display and query department segments are each built from this same list, and both
        // are skipped when it is empty.
        selectedDepartmentsList.ifNotEmpty {
            selectedFilters.addDepartment(it)
        }

        if (selectedDepartmentsList.isNotEmpty()) {
            endecaQueryString.add("department=" + selectedDepartmentsList.concatenate())
        }

        if (filterTags != null) {
            val colorList = mutableListOf<String>()
            val priceList = mutableListOf<String>()
            val sizeEndecaQueryString = mutableListOf<String>()
            val sizeList = mutableListOf<String>()
            val styleList = mutableListOf<String>()
            val reviewScoreList = mutableListOf<String>()
            filterTags.forEach { filterTag ->
                when (filterTag.filterKey) {
                    // Color parsing matches trackFilterApplied: the text after the first colon,
                    // trimmed.
                    FilterKey.COLOR -> colorList.add(
                        filterTag.displayString.substringAfter(":").trim()
                    )
                    FilterKey.PRICE -> priceList.add(filterTag.displayString)
                    FilterKey.SIZE -> sizeList.add(filterTag.displayString)
                    FilterKey.STYLE -> styleList.add(filterTag.displayString)
                    // REVIEWSCORE is collected only here, and it produces a reviewScore segment
                    // after price.
                    FilterKey.REVIEWSCORE -> reviewScoreList.add(filterTag.displayString)
                    else -> {
                    }
                }
            }

            // Size values are URL-encoded once, and that encoded text goes into both the display
            // segment and the query segment.
            sizeList.ifNotEmpty {
                selectedFilters.addSize(sizeEndecaQueryString, endecaQueryString, it)
            }

            styleList.ifNotEmpty {
                selectedFilters.addStyle(endecaQueryString, it)
            }

            colorList.ifNotEmpty {
                selectedFilters.addColor(endecaQueryString, it)
            }

            priceList.ifNotEmpty {
                selectedFilters.addPrice(endecaQueryString, it)
            }
            reviewScoreList.ifNotEmpty {
                selectedFilters.addReviewScore(endecaQueryString, it)
            }
        }

        sortOption.ifNotBlank {
            endecaQueryString.addToList(it)
        }


        // From search the subcategory is replaced by null, otherwise subcategoryApp goes with the
        // event. The display and query strings are the same in both branches.
        if (isFromSearch) {
            val event = ScreenEvent.PlpFilters(
                display = selectedFilters.joinToString("|"),
                endecaQueryString.joinToString("|"),
                null
            )
            sendCdpEvent(event)
        } else {
            val event = ScreenEvent.PlpFilters(
                display = selectedFilters.joinToString("|"),
                endecaQueryString.joinToString("|"),
                subcategoryApp
            )
            sendCdpEvent(event)
        }
    }

    /**
     * Writes only the display segment. The caller adds the query department segment itself.
     */
    private fun MutableList<String>.addDepartment(filterTags: List<String>) {
        val appendString = filterTags.concatenate()
        add("department:$appendString")
    }

    /**
     * sizeEndecaQueryString must arrive empty, because the encoded sizes are appended to it and
     * the whole list is then concatenated, so any leftovers would end up in the segment.
     */
    private fun MutableList<String>.addSize(
        sizeEndecaQueryString: MutableList<String>,
        endecaQueryString: MutableList<String>,
        it: List<String>
    ) {
        it.forEach { filterTags ->
            sizeEndecaQueryString.add(
                UrlParamHelpers.encode(filterTags)
            )
        }
        // One joined string feeds both segments: "size:X" for display and "size=X" for the query,
        // where X is the concatenated encoded sizes.
        val joinString = sizeEndecaQueryString.concatenate()
        add("size:$joinString")
        endecaQueryString.add("size=$joinString")
    }

    /**
     * addStyle, addColor, addPrice and addReviewScore share one pattern. Each concatenates its
     * values once, then writes key:value to the receiver and key=value to endecaQueryString.
     */
    private fun MutableList<String>.addStyle(endecaQueryString: MutableList<String>, it: List<String>) {
        val appendString = it.concatenate()
        add("style:$appendString")
        endecaQueryString.add("style=$appendString")
    }

    private fun MutableList<String>.addColor(endecaQueryString: MutableList<String>, it: List<String>) {
        val appendString = it.concatenate()
        add("color:$appendString")
        endecaQueryString.add("color=$appendString")
    }

    private fun MutableList<String>.addPrice(endecaQueryString: MutableList<String>, it: List<String>) {
        val appendString = it.concatenate()
        add("price:$appendString")
        endecaQueryString.add("price=$appendString")
    }

    private fun MutableList<String>.addReviewScore(endecaQueryString: MutableList<String>, it: List<String>) {
        val appendString = it.concatenate()
        add("reviewScore:$appendString")
        endecaQueryString.add("reviewScore=$appendString")
    }

    /**
     * A plain add under another name, used only for the sort option.
     */
    private fun MutableList<String>.addToList(it: String) {
        add(it)
    }

    override fun trackSegmentAssigned(segment: String) {
        // Lowercasing uses the locale from LocaleProvider, so the value sent follows that locale's
        // case rules. The caller's original casing is not sent.
        segment.lowercase(LocaleProvider.getLocale()).also {
            AnalyticsEvent.ShopSegmentTapped(it)
                .also(::sendShopEvent)
        }
    }
}
