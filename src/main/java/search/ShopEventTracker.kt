/*
 * Sends shop, search and scan analytics to AnalyticsStorage as the implementation of
 * LoginViewModel. Two private helpers forward to the same logEvent call but take different event
 * types: EnrollmentAction for the back press and AnalyticsEvent for everything else. The search
 * methods pass their strings through unchanged, including result counts that are already formatted
 * as text.
 */
package search

import app.analytics.storage.AnalyticsStorage
import enrollment.EnrollmentAction
import app.analytics6.AnalyticsEvent

class ShopEventTracker(private val analyticsService: AnalyticsStorage) : LoginViewModel {
    private fun trackEvent(analyticsEvent: EnrollmentAction) {
        analyticsService.logEvent(analyticsEvent)
    }

    private fun trackShopEvent(analyticsEvent: AnalyticsEvent) {
        analyticsService.logEvent(analyticsEvent)
    }

    /**
     * The single product and store IDs are wrapped in one-element lists to fit the event's list
     * fields.
     */
    override fun trackProductScanned(productId: String, storeId: String) {
        trackShopEvent(
            AnalyticsEvent.ProductScanned(
                listOf(productId),
                listOf(storeId)
            )
        )
    }

    /**
     * An expanded search is always labelled "Featured".
     */
    override fun trackSearchExpanded() {
        trackShopEvent(AnalyticsEvent.SearchExpanded("Featured"))
    }

    override fun trackSearchCollapsed() {
        trackShopEvent(AnalyticsEvent.SearchCollapsed)
    }

    override fun trackProductScanFailed() {
        trackShopEvent(AnalyticsEvent.ProductScanFailed)
    }

    /**
     * The back press is the only event that goes through the EnrollmentAction helper.
     */
    override fun trackBackPressed() {
        trackEvent(EnrollmentAction.BackEvent)
    }

    override fun trackManualProductScanned() {
        trackShopEvent(AnalyticsEvent.ManualProductScanned)
    }

    override fun trackViewOnlinePdpTapped(productId: String, storeId: String) {
        trackShopEvent(
            AnalyticsEvent.ViewOnlinePDPTapped(
                listOf(productId),
                listOf(storeId)
            )
        )
    }

    override fun trackBarcodeScanTapped() {
        trackShopEvent(AnalyticsEvent.BarcodeScanTapped)
    }

    /**
     * Logs an AutosuggestInternalSearch event, and the four arguments keep their order in the
     * event.
     */
    fun trackSearch(
        searchText: String,
        internalSearchKeyword: String,
        searchResultsCount: String,
        searchSource: String,
    ) {
        trackShopEvent(
            AnalyticsEvent.AutosuggestInternalSearch(
                searchText,
                internalSearchKeyword,
                searchResultsCount,
                searchSource
            )
        )
    }

    /**
     * Records a NoSearchResults event, passing the fixed keyword "Featured" as its second
     * argument.
     */
    fun trackFeaturedSearch(
        searchText: String,
        searchSource: String,
    ) {
        trackShopEvent(
            AnalyticsEvent.NoSearchResults(
                searchText,
                "Featured",
                searchSource
            )
        )
    }

    /**
     * Takes the same fields as trackSearch plus the page type and page name, but logs them as a
     * ProductsSearched event instead of AutosuggestInternalSearch.
     */
    fun trackSearchWithPage(
        searchText: String,
        internalSearchKeyword: String,
        searchResultsCount: String,
        searchSource: String,
        pageType: String,
        pageName: String,
    ) {
        trackShopEvent(
            AnalyticsEvent.ProductsSearched(
                searchText,
                internalSearchKeyword,
                searchResultsCount,
                searchSource,
                pageType,
                pageName,
            )
        )
    }
}
