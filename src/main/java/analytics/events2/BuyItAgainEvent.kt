/*
 * Reports which Buy It Again A/B test variation a user got. joinExperimentVariation combines the
 * experiment and variation ids into one ab_test_client_app value, sent with the brand, a fixed
 * feature and the given screen.
 */
package analytics.events2

import analytics3.ActionEvent
import app.text.joinExperimentVariation
import experiments.AbTestVariation

sealed class BuyItAgainEvent : ActionEvent {

    data class BuyItAgainVariationEvent(
        private val brandApp: String, private val screen: String,
        private val experimentIdVariationId: AbTestVariation,
    ) : BuyItAgainEvent() {
        override val name = "AB Testing - Buy It Again"

        // @formatter:off
        override val properties: Map<String, Any>
            get() = mapOf(
                "ab_test_client_app" to joinExperimentVariation(experimentIdVariationId.experimentId, experimentIdVariationId.variationId),
                "brand_app" to brandApp,
                "feature_app" to "main",
                "screen_app" to screen,
            )

    }
}
