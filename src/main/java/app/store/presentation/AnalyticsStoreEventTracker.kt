/*
 * Sends store-locator analytics through AnalyticsStorage for each StoreEventTracker callback.
 * Brand callbacks build a StoreLocatorEvent that carries the brand and pass it to sendStoreEvent,
 * which adds the optional page type and page name before logging it. The screen view goes to
 * logView instead. The two search and home calls log EnrollmentAction.BackEvent directly, so they
 * carry no page fields.
 */
package app.store.presentation

import analytics.storelocator.StoreLocatorEvent
import analytics.storelocator.StoreScreenEvent
import app.analytics.storage.AnalyticsStorage
import enrollment.EnrollmentAction

internal class AnalyticsStoreEventTracker(
    private val analyticsService: AnalyticsStorage,
    private val pageType: String? = null,
    private val pageName: String? = null
) : StoreEventTracker {

    private fun sendEvent(event: EnrollmentAction) {
        analyticsService.logEvent(event)
    }

    private fun sendStoreEvent(event: StoreLocatorEvent) {
        analyticsService.apply {
            // If pageType or pageName is null, the event keeps whatever it already holds for that
            // field. The event is logged in either case.
            pageType?.let {
                event.setPageType(it)
            }

            pageName?.let {
                event.setPageName(it)
            }
            logEvent(event)
        }
    }

    override fun trackBrandSelected(brand: String) {
        val event = StoreLocatorEvent.AvailableStoreViewed(brand = brand)
        sendStoreEvent(event)
    }

    override fun trackScreenViewed() {
        analyticsService.apply {
            logView(StoreScreenEvent.UpdateStoreEvent)
        }
    }

    override fun trackBrandTapped(brand: String) {
        val event = StoreLocatorEvent.StoresSearched(brand = brand)
        sendStoreEvent(event)
    }

    override fun trackLocationPermission(brand: String, isLocationOn: Boolean) {
        // The brand and the location switch state go in the event's brand and isLocationOn.
        val event = StoreLocatorEvent.FindAnotherStoreTapped(
            brand = brand,
            isLocationOn = isLocationOn
        )
        sendStoreEvent(event)
    }

    override fun trackStoreSearchOpened() {
        sendEvent(EnrollmentAction.BackEvent)
    }

    /**
     * This method is not part of StoreEventTracker, so callers can reach it only through this
     * concrete class.
     */
    fun trackStoreHomeViewed() {
        sendEvent(EnrollmentAction.BackEvent)
    }

    override fun trackBrandFavorited(brand: String) {
        val event = StoreLocatorEvent.InStockStoresEnabled(brand = brand)
        sendStoreEvent(event)
    }

    override fun trackBrandShared(brand: String) {
        val event = StoreLocatorEvent.UnavailableStoreViewed(brand = brand)
        sendStoreEvent(event)
    }
}
