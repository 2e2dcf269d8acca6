/*
 * Defines the analytics events the app can report, as one sealed hierarchy implementing
 * ActionEvent, where each event supplies a display name and a property map through getters. Every
 * event's properties start from sessionProperties, the FullStory current-session id under
 * "fs_session_id_app", and events that carry data add their own keys to it. Argument-free events
 * are singleton objects, and events that carry values are data classes whose constructor arguments
 * go only into the property map. Nothing is cached, so the map is rebuilt each time properties is
 * read.
 */
package analytics.events2

import analytics3.ActionEvent
import com.fullstory.FS

/**
 * Because the class is sealed and all subclasses are nested here, a `when` over AnalyticsEvent can
 * be exhaustive, and adding a subclass makes such `when` expressions fail to compile until the new
 * case is handled.
 */
sealed class AnalyticsEvent: ActionEvent {

    /**
     * Read on every access, so each event, including the objects below, reports the session id
     * current when its properties are read.
     */
    val sessionProperties: Map<String, String> get() = mapOf("fs_session_id_app" to FS.getCurrentSession())

    /**
     * As a singleton, this object is shared by every caller, but because properties is a getter
     * delegating to sessionProperties, each read still builds a fresh map with the session id of
     * that moment.
     */
    object OrderReturnsTapped :
        AnalyticsEvent() {
        override val name: String get() = "Order Returns Tapped"
        override val properties: Map<String, Any> get() = sessionProperties
    }

    object MyOrdersTapped :
        AnalyticsEvent() {
        override val name: String get() = "My Orders Tapped"
        override val properties: Map<String, Any> get() = sessionProperties
    }

    object BackToOrderDetailsTapped :
        AnalyticsEvent() {
        override val name: String get() = "Back To Order Details Tapped"
        override val properties: Map<String, Any> get() = sessionProperties
    }

    object FeedbackTapped : AnalyticsEvent() {
        override val name: String get() = "Feedback Tapped"
        override val properties: Map<String, Any> get() = sessionProperties
    }

    object OrderTrackingTapped :
        AnalyticsEvent() {
        override val name: String get() = "Order Tracking Tapped"
        override val properties: Map<String, Any> get() = sessionProperties
    }

    object CustomerServiceTapped :
        AnalyticsEvent() {
        override val name: String get() = "Customer Service Tapped"
        override val properties: Map<String, Any> get() = sessionProperties
    }

    object CustomerServiceNumberTapped :
        AnalyticsEvent() {
        override val name: String get() = "Customer Service Number Tapped"
        override val properties: Map<String, Any> get() = sessionProperties
    }

    object CustomerServiceDoNotSellTapped :
        AnalyticsEvent() {
        override val name: String get() = "Customer Service Do Not Sell Tapped"
        override val properties: Map<String, Any> get() = sessionProperties
    }

    object StoreLocatorTapped :
        AnalyticsEvent() {
        override val name: String get() = "Store Locator Tapped"
        override val properties: Map<String, Any> get() = sessionProperties
    }

    object ShippingAddressTapped :
        AnalyticsEvent() {
        override val name: String get() = "Shipping Address Tapped"
        override val properties: Map<String, Any> get() = sessionProperties
    }

    object OrderTrackingLinkTapped :
        AnalyticsEvent() {
        override val name: String get() = "Order Tracking Link Tapped"
        override val properties: Map<String, Any> get() = sessionProperties
    }

    object GoToCustomerServiceTapped :
        AnalyticsEvent() {
        override val name: String get() = "Go To Customer Service Tapped"
        override val properties: Map<String, Any> get() = sessionProperties
    }

    /**
     * Constructor properties stay in equals/hashCode/toString even though they are private.
     * sessionProperties is not part of them, so two events with equal arguments compare equal.
     */
    data class OrderDetailsTapped(
        private val brands: Set<String>,
        private val orderIdApp: String
    ) : AnalyticsEvent() {
        override val name: String get() = "Order Details Tapped"
        /**
         * plus copies the session map and then the event map into a new map, with the right-hand
         * entry winning on a duplicate key; none of these keys equal "fs_session_id_app", so the
         * result has three entries. For brands = setOf("A", "B") and orderIdApp = "123", the map
         * holds the session id, the set itself under "brands_app" and "123" under "order_id_app".
         */
        override val properties: Map<String, Any> get() = sessionProperties.plus(
            mapOf(
                "brands_app" to brands,
                "order_id_app" to orderIdApp
            )
        )
    }

    data class PaymentMethodsTapped(
        private val screen: String
    ) : AnalyticsEvent() {
        /**
         * This event has the same shape and key as SignOutTapped, so the two differ only in name.
         */
        override val name: String get() = "Payment Methods Tapped"
        override val properties: Map<String, Any> get() = sessionProperties.plus(
            mapOf("screen_app" to screen)
        )
    }

    data class SignOutTapped(
        private val screen: String
    ) : AnalyticsEvent() {
        override val name: String get() = "Sign Out Tapped"
        override val properties: Map<String, Any> get() = sessionProperties.plus(
            mapOf("screen_app" to screen)
        )
    }

    data class FactoryItemsPresent(
        private val brandApp: String,
        private val screenApp: String
    ) : AnalyticsEvent() {
        /**
         * The name literal is repeated as the "event_name_app" value, so a rename has to change
         * both strings to keep them equal; "feature_app" is fixed to "main" for every instance.
         */
        override val name: String get() = "Factory items present"
        override val properties: Map<String, Any> get() = sessionProperties.plus(
            mapOf(
                "event_name_app" to "Factory items present",
                "brand_app" to brandApp,
                "feature_app" to "main",
                "screen_app" to screenApp
            )
        )
    }

    data class FactoryItemDetails(
        private val brandApp: String,
        private val screenApp: String
    ) : AnalyticsEvent() {
        /**
         * The reported name does not follow the class name, and it is again copied into
         * "event_name_app".
         */
        override val name: String get() = "App Exits - Factory Product Details"
        override val properties: Map<String, Any> get() = sessionProperties.plus(
            mapOf(
                "event_name_app" to "App Exits - Factory Product Details",
                "brand_app" to brandApp,
                "feature_app" to "main",
                "screen_app" to screenApp
            )
        )
    }

    /**
     * This event and the other cancellation events below all send the order id under the same
     * "cancel_order_id_app" key, so the id passed to each must be the same value for their
     * properties to line up.
     */
    data class CancelOrderFlowBegin(
        private val cancelOrderIdApp: String
    ) : AnalyticsEvent() {
        override val name: String get() = "Cancel Order Flow Begin"
        override val properties: Map<String, Any> get() = sessionProperties.plus(
            mapOf("cancel_order_id_app" to cancelOrderIdApp)
        )
    }

    data class CancelSelectedItemsTapped(
        private val cancelOrderIdApp: String
    ) : AnalyticsEvent() {
        override val name: String get() = "Cancel Selected Items Tapped"
        override val properties: Map<String, Any> get() = sessionProperties.plus(
            mapOf("cancel_order_id_app" to cancelOrderIdApp)
        )
    }

    /**
     * The two sets are stored in the map as Set objects, not joined into strings, which
     * Map<String, Any> allows; an empty set is sent as an empty set rather than being dropped.
     */
    data class OrderCancelled(
        private val productIdApp: Set<String>,
        private val cancelOrderIdApp: String,
        private val cancellationTypeApp: String,
        private val productCancellationReasonApp: Set<String>
    ) : AnalyticsEvent() {
        override val name: String get() = "Order Cancelled"
        /**
         * Four event keys plus the session key give a five-entry map, because none of the names
         * collide.
         */
        override val properties: Map<String, Any> get() = sessionProperties.plus(
            mapOf(
                "product_id_app" to productIdApp,
                "cancel_order_id_app" to cancelOrderIdApp,
                "cancellation_type_app" to cancellationTypeApp,
                "product_cancellation_reason_app" to productCancellationReasonApp
            )
        )
    }

    data class CancelAllTapped(
        private val cancelOrderIdApp: String
    ) : AnalyticsEvent() {
        override val name: String get() = "Cancel All Tapped"
        override val properties: Map<String, Any> get() = sessionProperties.plus(
            mapOf("cancel_order_id_app" to cancelOrderIdApp)
        )
    }

    data class CancelOrderTapped(
        private val screenApp: String,
        private val cancelOrderIdApp: String
    ) : AnalyticsEvent() {
        override val name: String get() = "Cancel Order Tapped"
        override val properties: Map<String, Any> get() = sessionProperties.plus(
            mapOf(
                "screen_app" to screenApp,
                "cancel_order_id_app" to cancelOrderIdApp
            )
        )
    }

    data class ConfirmAndCancelTapped(
        private val cancelOrderIdApp: String
    ) : AnalyticsEvent() {
        override val name: String get() = "Confirm and Cancel Tapped"
        override val properties: Map<String, Any> get() = sessionProperties.plus(
            mapOf("cancel_order_id_app" to cancelOrderIdApp)
        )
    }

    /**
     * The constructor name location is sent under a different key, "favorite_location_app", so
     * renaming the parameter does not change what is reported.
     */
    data class FavoritesTapped(
        private val screen: String,
        private val location: String
    ) : AnalyticsEvent() {
        override val name: String get() = "Favorites Tapped"
        override val properties: Map<String, Any> get() = sessionProperties.plus(
            mapOf(
                "screen_app" to screen,
                "favorite_location_app" to location
            )
        )
    }

    data class AccountSecurityTapped(
        private val brandApp: String,
        private val brandCode: String
    ): AnalyticsEvent() {
        /**
         * page_name_app is built from brandCode by string template; brandCode "xy" gives
         * "xy:profile:Account", while brandApp is sent unchanged as "brand_app". An empty
         * brandCode still yields ":profile:Account".
         */
        override val name: String get() = "Account Security Tapped"
        override val properties: Map<String, Any> get() = sessionProperties.plus(
            mapOf(
                "brand_app" to brandApp,
                "feature_app" to "main",
                "page_type_app" to "Profile",
                "page_name_app" to "$brandCode:profile:Account"
            )
        )
    }

    data class AccountSecurityRemoveDevices(
        private val brandApp: String,
        private val brandCode: String
    ): AnalyticsEvent() {
        /**
         * This event and AccountSecurityRemoveDevicesConfirmation build identical property maps
         * ending in ":profile:AccountSecurity", so only the reported name tells them apart.
         */
        override val name: String get() = "Sign Out Of All Devices"
        override val properties: Map<String, Any> get() = sessionProperties.plus(
            mapOf(
                "brand_app" to brandApp,
                "feature_app" to "main",
                "page_type_app" to "Profile",
                "page_name_app" to "$brandCode:profile:AccountSecurity"
            )
        )
    }

    data class AccountSecurityRemoveDevicesConfirmation(
        private val brandApp: String,
        private val brandCode: String
    ): AnalyticsEvent() {
        /**
         * The confirmation uses the same four keys and fixed values as the removal event above;
         * for brandCode "xy" both send "xy:profile:AccountSecurity".
         */
        override val name: String get() = "Remove All Devices Confirm"
        override val properties: Map<String, Any> get() = sessionProperties.plus(
            mapOf(
                "brand_app" to brandApp,
                "feature_app" to "main",
                "page_type_app" to "Profile",
                "page_name_app" to "$brandCode:profile:AccountSecurity"
            )
        )
    }
}
