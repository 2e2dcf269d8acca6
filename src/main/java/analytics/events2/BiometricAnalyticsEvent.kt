/*
 * Builds the biometric sign-in analytics view events. Each one pairs a fixed name with a
 * properties map that is created fresh on every read from the brand and page name passed in. The
 * page type is always "Profile" in all three events.
 */
package analytics.events2

import analytics3.ViewEvent

/**
 * Analytics events related to Biometric Authentication
 */
sealed class BiometricAnalyticsEvent : ViewEvent {

    data class BiometricPopupViewed(private val brandApp: String, private val pageName: String) : BiometricAnalyticsEvent() {
        override val name: String = "Face ID Popup Viewed"
        // @formatter:off
        override val properties: Map<String, Any>
            get() = mapOf(
                "page_type_app" to "Profile",
                "page_name_app" to pageName,
                "brand_app" to brandApp
            )
    }

    /**
     * The event name is generic, so customer_login_type set to "face ID" is the only property that
     * marks this sign-in as biometric.
     */
    data class BiometricLoginUsed(private val brandApp: String, private val pageName: String) : BiometricAnalyticsEvent() {
        override val name = "Sign In Tapped"
        // @formatter:off
        override val properties: Map<String, Any>
            get() = mapOf(
                "page_type_app" to "Profile",
                "customer_login_type" to "face ID",
                "page_name_app" to pageName,
                "brand_app" to brandApp
            )
    }

    /**
     * This event has the same keys and values as BiometricPopupViewed, so only the event name
     * tells an opt-in apart from a popup view.
     */
    data class BiometricAllowClick(private val brandApp: String, private val pageName: String) : BiometricAnalyticsEvent() {
        override val name: String = "Face ID Opt In"
        // @formatter:off
        override val properties: Map<String, Any>
            get() = mapOf(
                "page_type_app" to "Profile",
                "page_name_app" to pageName,
                "brand_app" to brandApp
            )
        // @formatter:on
    }
}
