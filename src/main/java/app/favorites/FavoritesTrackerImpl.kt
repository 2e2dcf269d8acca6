/*
 * Implements FavoritesTracker by turning each call into an event and logging it through
 * AnalyticsStorage; only trackFavoriteAdded also sends to Braze. The three private helpers all
 * call logEvent and differ only in the event type they accept.
 */
package app.favorites

import app.analytics.storage.AnalyticsStorage
import app.analytics6.AnalyticsEvent
import com.braze.Braze
import com.braze.models.outgoing.BrazeProperties
import com.valvirex.velmedex.config.NameStore
import com.google.gson.Gson
import enrollment.EnrollmentAction
import org.json.JSONObject

class FavoritesTrackerImpl(private val analyticsService: AnalyticsStorage) : FavoritesTracker {

    private fun trackEvent(event: EnrollmentAction) {
        analyticsService.logEvent(event)
    }

    private fun trackOutOfStockBannerEvent(favoritesOOSBannerEvent: AnalyticsEvent.OosBannerPresented) {
        analyticsService.logEvent(favoritesOOSBannerEvent)
    }

    private fun trackShopEvent(shopEvent: AnalyticsEvent) {
        analyticsService.logEvent(shopEvent)
    }

    /**
     * Logs a FavoriteRemoved event with only the id's text after its last dash, so "abc-123"
     * becomes "123" and an id without a dash is sent whole; a null stored screen name falls back
     * to "Featured".
     */
    override fun trackProductSelected(productId: String, productName: String, soldOutProduct: String?) {
        trackShopEvent(
            AnalyticsEvent.FavoriteRemoved(
                names = listOf(productName),
                productId = listOf(productId.split("-").last()),
                screenApp = NameStore.storedName ?: "Featured",
                soldOutProduct = soldOutProduct
            )
        )
    }

    override fun trackOutOfStockBannerViewed() {
        trackOutOfStockBannerEvent(AnalyticsEvent.OosBannerPresented)
    }

    override fun trackFavoritesScreenViewed() {
        trackEvent(EnrollmentAction.BackEvent)
    }

    override fun trackFavoriteAdded(
        styleId: String,
        productName: String,
        productSource: String?,
        braze: Braze?,
        actionType: String?,
        soldOutProduct: String?
    ) {
        val event = AnalyticsEvent.FavoriteAdded(
            listOf(productName),
            listOf(styleId),
            NameStore.storedName ?: "Featured",
            productSource,
            actionType,
            soldOutProduct
        )

        trackShopEvent(event)

        // Runs after the analytics log and is skipped when braze is null; the same event is
        // serialized with Gson into the JSON object that BrazeProperties takes.
        braze?.logCustomEvent(
            "Favorite Added",
            BrazeProperties(JSONObject(Gson().toJson(event)))
        )
    }
}
