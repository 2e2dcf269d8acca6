/*
 * Defines the two analytics action events for the accelerated-checkout experiment. Each holds a
 * brand and an AbTestVariation, and each read of its properties builds a fresh map. That map
 * merges the experiment and variation ids into one value, tags the feature as "main" and repeats
 * the event's own name.
 */
package app.analytics

import analytics3.ActionEvent
import experiments.AbTestVariation
import app.text.joinExperimentVariation

sealed class AcceleratedCheckoutEvent : ActionEvent {

    data class AcceleratedCheckoutAAVariationEvent(
        private val brandApp: String,
        private val experimentIdVariationId: AbTestVariation
    ) : AcceleratedCheckoutEvent() {
        override val name: String
            get() = "AA Testing - Accelerated Checkout"
        /**
         * The experiment id and variation id go out as one value under a single key, and name is
         * echoed so the map identifies its event on its own.
         */
        override val properties: Map<String, Any>
            get() = mapOf(
                "ab_test_client_app" to joinExperimentVariation(
                    experimentIdVariationId.experimentId,
                    experimentIdVariationId.variationId
                ),
                "brand_app" to brandApp,
                "feature_app" to "main",
                "event_name_app" to name
            )
    }

    data class AcceleratedCheckoutVariationEvent(
        private val brandApp: String,
        private val experimentIdVariationId: AbTestVariation
    ) : AcceleratedCheckoutEvent() {
        /**
         * Only this name sets this event apart from the AA variant; the property keys and values
         * are built the same way.
         */
        override val name: String
            get() = "AB Testing - Accelerated Checkout"
        override val properties: Map<String, Any>
            get() = mapOf(
                "ab_test_client_app" to joinExperimentVariation(
                    experimentIdVariationId.experimentId,
                    experimentIdVariationId.variationId
                ),
                "brand_app" to brandApp,
                "feature_app" to "main",
                "event_name_app" to name
            )
    }
}
