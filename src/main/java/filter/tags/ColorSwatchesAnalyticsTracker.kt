/*
 * Sends color swatch analytics by wrapping each call in a ColorSwatchEvent with the fixed source
 * "Category" and logging it to the injected storage. A selection is logged as a swiped event and a
 * tap as a tapped event.
 */
package filter.tags

import app.analytics.storage.AnalyticsStorage
import app.analytics6.ColorSwatchEvent

class ColorSwatchesAnalyticsTracker(private val analyticsService: AnalyticsStorage) :
    ColorSwatchesAnalytics {

    private fun track(colorSwatchesEvent: ColorSwatchEvent) {
        analyticsService.logEvent(colorSwatchesEvent)
    }

    override fun trackSwatchSelected(productId: String) {
        track(ColorSwatchEvent.ColorSwatchSwiped("Category",productId))
    }

    override fun trackSwatchTapped(productId: String) {
        track(ColorSwatchEvent.ColorSwatchTapped("Category",productId))
    }
}
