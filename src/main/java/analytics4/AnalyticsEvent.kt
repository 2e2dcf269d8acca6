/*
 * Defines the geolocation analytics events sent through ActionEvent. Each subclass gives a fixed
 * event name and a property map made of the shared session entry plus the brand it was built with.
 */
package analytics4

import analytics3.ActionEvent
import com.fullstory.FS

sealed class AnalyticsEvent : ActionEvent {

    /**
     * This is set during construction, so an event keeps the FS.getCurrentSession() value from
     * when it was created, not from when its properties are read.
     */
    val sessionProperties = mapOf("fs_session_id_app" to FS.getCurrentSession())

    data class PromptViewed(private val brand: String) : AnalyticsEvent() {
        override val name: String get() = "Geolocation Prompt Viewed - Android"
        // The map is rebuilt on every read. The brand key differs from the session key, so both
        // entries survive the + merge.
        override val properties: Map<String, Any> get() = sessionProperties + mapOf("brand_app" to brand)

    }

    data class GeolocationPermitted(private val brand: String) : AnalyticsEvent() {
        override val name: String get() = "Geolocation Opt In Permitted - Android"
        override val properties: Map<String, Any> get() = sessionProperties + mapOf("brand_app" to brand)
    }

    data class GeolocationOpt(private val brand: String) : AnalyticsEvent() {
        override val name: String get() = "Geolocation Opt In Denied - Android"
        override val properties: Map<String, Any> get() = sessionProperties + mapOf("brand_app" to brand)
    }

    data class GeolocationDenied(private val brand: String) : AnalyticsEvent() {
        override val name: String get() = "Geolocation Opt In Denied - Android"
        override val properties: Map<String, Any> get() = sessionProperties + mapOf("brand_app" to brand)
    }
}
