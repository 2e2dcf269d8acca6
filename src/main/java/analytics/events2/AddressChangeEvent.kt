/*
 * Defines the address-change analytics events as a sealed family of action events, each with a
 * fixed name and a properties map built on a shared base map. The FullStory session id in that
 * base map is read once, when each event instance is constructed. Each subclass's properties
 * getter writes its own event name and brand into that instance's shared map and returns the same
 * mutable map object.
 */
package analytics.events2

import analytics3.ActionEvent
import com.fullstory.FS

sealed class AddressChangeEvent : ActionEvent {
    // Common properties; each event adds its own name and brand to this map.
    val sharedProperties = hashMapOf(
        "feature_app" to "main",
        "screen_app" to "Order Details",
        "fs_session_id_app" to FS.getCurrentSession(),
    )

    /**
     * Data-class equality and hashCode use only brand, because name and sharedProperties are
     * declared outside the primary constructor.
     */
    data class ChangeShippingOutOfTime(
        private val brand: String,
    ) : AddressChangeEvent() {
        override val name = "Address Change - Past Time Error"

        // apply changes sharedProperties in place and returns it, so each read overwrites the same
        // two keys rather than adding entries. Callers get the live map, not a copy.
        override val properties: Map<String, Any>
            get() = sharedProperties.apply {
                put("event_name_app", name)
                put("brand_app", brand)
            }
    }

    data class ChangeShippingAddressButtonTapped(
        private val brand: String,
    ) : AddressChangeEvent() {
        override val name = "Change Shipping Address - Tapped"

        override val properties: Map<String, Any>
            get() = sharedProperties.apply {
                put("event_name_app", name)
                put("brand_app", brand)
            }
    }

    data class AddressChangeSubmittedEvent(
        private val brand: String,
    ) : AddressChangeEvent() {
        override val name = "Change Shipping Address - Confirmed"

        override val properties: Map<String, Any>
            get() = sharedProperties.apply {
                put("event_name_app", name)
                put("brand_app", brand)
            }
    }

    data class AddressChangeSuccessful(
        private val brand: String,
    ) : AddressChangeEvent() {
        override val name = "Change Shipping Address - Success"

        override val properties: Map<String, Any>
            get() = sharedProperties.apply {
                put("event_name_app", name)
                put("brand_app", brand)
            }
    }

    data class AddressChangeFailure(
        private val brand: String,
    ) : AddressChangeEvent() {
        override val name = "Address Change - System Error"

        override val properties: Map<String, Any>
            get() = sharedProperties.apply {
                put("event_name_app", name)
                put("brand_app", brand)
            }
    }
}
