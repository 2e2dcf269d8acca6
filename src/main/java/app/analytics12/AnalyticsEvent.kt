/*
 * Two analytics actions under one sealed ActionEvent type; each gives a fixed event name and
 * builds its property map anew on every read.
 */
package app.analytics12

import analytics3.ActionEvent

/**
 * Brand switcher and back navigation actions, logged through AnalyticsStorage.logEvent.
 */
sealed class AnalyticsEvent : ActionEvent {

    object BackEvent : AnalyticsEvent() {
        override val name: String get() = "Back Tapped"
        override val properties: Map<String, Any> get() = emptyMap()
    }

    /**
     * Both brand values go into the properties exactly as given.
     */
    data class BrandChanged(val currentBrand: String, val newBrand: String) : AnalyticsEvent() {
        override val name: String get() = "Brand Changed"
        override val properties: Map<String, Any>
            get() = mapOf(
                "brand_app" to currentBrand,
                "new_brand_app" to newBrand
            )
    }
}
