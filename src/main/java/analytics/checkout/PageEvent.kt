/*
 * Describes viewed pages. The order-confirmation page reports a fixed page type, its name, its
 * product lists and an optional loyalty tier, and it rebuilds the map on every read of properties.
 */
package analytics.checkout

import analytics3.ViewEvent

sealed class PageEvent : ViewEvent {

    data class OrderConfirmationScreen(
        private val pageName: String,
        private val productCCIdApp: List<String>,
        private val productPageType: List<String>,
        private val loyaltyTierStatus: String?
    ) : PageEvent() {

        override val name: String
            get() = "Order Confirmation"
        override val properties: Map<String, Any>
            get() {
                // A mutable HashMap is used so that the optional tier can be added afterwards; it
                // does not keep key order.
                val properties = hashMapOf(
                    "page_type_app" to "OrderConfirmation",
                    "page_name_app" to pageName,
                    "product_page_type_app" to productPageType,
                    "product_cc_id_app" to productCCIdApp,
                )
                // A null tier leaves the key out rather than sending null, because the map's value
                // type is non-null Any.
                if (loyaltyTierStatus != null) {
                    properties.putAll(mapOf("loyalty_tier_status_app" to loyaltyTierStatus))
                }
                return properties
            }
    }
}
