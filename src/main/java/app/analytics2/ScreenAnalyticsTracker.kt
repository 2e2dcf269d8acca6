/*
 * Declares the screen analytics events a tracker must record, from home and cart displays through
 * search, filters, items, deep links and category navigation. Callers pass ready-made strings and
 * navigation models, and the interface holds no state and sets no call order. Only
 * sendWalletAnalytics suspends, so it alone must be called from a coroutine.
 */
package app.analytics2

import android.net.Uri
import app.analytics.navigation.CategoryPath
import app.analytics.navigation.CategoryTrail
import com.braze.Braze
import com.valvirex.velmedex.domain.home.shared.wallet.model.Wallet
import featured.FeaturedEvent

interface ScreenAnalyticsTracker {

    fun trackHomeScreenDisplayed()

    fun trackCartOpened()

    fun trackPerformanceTrace(traceId: String)

    fun trackExperimentExposure(pageType: String, pageName: String, experimentVariation: String)

    fun trackSegmentAssigned(segment: String)

    fun trackFeaturedEvent(featuredEvent: FeaturedEvent)

    fun trackSearchDismissed()

    fun trackBrandChanged(currentBrand: String, newBrand: String)

    fun trackSearchOpened()

    fun trackScreenLoaded()

    /**
     * The parameter is nullable, so callers can pass null when a screen has no featured content.
     */
    fun trackFeaturedContent(featuredContentAnalytics: FeaturedContentAnalytics?)

    fun trackLocationSelected(screen: String, location: String)

    fun trackBackNavigation()

    fun trackGridViewChanged(screen: String, gridView: String)

    fun trackFiltersApplied(filters: String, subCategoryName: String, screen: String)

    fun trackFilterOpened()

    fun trackItemViewed(screen: String, itemId: String)

    fun trackItemClicked(screen: String, itemId: String)

    suspend fun sendWalletAnalytics(wallet: Wallet?)

    fun trackDeepLink(uri: Uri)

    fun trackHierarchyNavigation(
        webHierarchyAnalyticsModel: CategoryTrail,
        navTrafficAnalyticsModel: CategoryPath,
    )

    /**
     * braze is nullable, so a call compiles without a Braze instance; what happens then is up to
     * the implementation.
     */
    fun trackCategorySelected(
        id: String,
        name: String,
        navHierarchyAnalyticsModel: CategoryTrail,
        navTrafficAnalyticsModel: CategoryPath,
        braze: Braze?,
        pageType: String,
        pageName: String,
        navType: String,
    )

    /**
     * The last three parameters default to empty strings, so callers that leave them out send
     * empty values, not null.
     */
    fun trackSubcategorySelected(
        webHierarchyAnalyticsModel: CategoryTrail,
        categoryId: String,
        ctgIdApp: String,
        categorySource: String,
        navHierarchyAnalyticsModel: CategoryTrail,
        navTrafficAnalyticsModel: CategoryPath,
        braze: Braze?,
        navType: String,
        pageType: String = "",
        pageName: String = "",
        plpSource: String = "",
    )

    fun trackProductListScreenDisplayed(
        pageType: String,
        pageName: String,
        promoBannerApp: String = "",
        testVariation: String = "",
    )

    fun trackProductListSearchScreenDisplayed(
        pageType: String,
        pageName: String,
        promoBannerApp: String = "",
        testVariation: String = "",
    )
}
