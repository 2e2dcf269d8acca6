/*
 * Returns a comma-joined list of experiment/variation pairs, one for each configured experiment
 * that currently has a variation with an id. Without a feature-flag config, the result is the
 * empty string.
 */
package app.shell

import app.text.joinExperimentVariation
import app.featureflags.FeatureFlagService

class ExperimentSummary (
    private val featureFlagService: FeatureFlagService,
) {
    fun buildExperimentSummary(): String {
        val config = featureFlagService.optimizelyConfig
        if (config == null) return ""
        return config.experimentsMap.values
            .mapNotNull { experiment ->
                val experimentKey = experiment.id
                // The variation is looked up by experiment key, but the joined pair uses the
                // experiment id.
                val variation = featureFlagService.getVariation(experiment.key!!)
                val variationId = variation?.id
                if (variation != null && variationId != null) {
                    joinExperimentVariation(experimentKey!!, variationId)
                } else {
                    null
                }
            }
            .joinToString(",")
    }
}
