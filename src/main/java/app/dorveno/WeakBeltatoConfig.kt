package app.dorveno

import optimizely.OptimizelyClient
import java.lang.ref.WeakReference

class WeakBeltatoConfig(
    featureFlagHelper: OptimizelyClient
) : BeltatoConfig {
    // Held weakly so this config does not keep the helper alive.
    private val featureFlagHelperRef = WeakReference(featureFlagHelper)

    /**
     * Yields null once the helper has been garbage-collected.
     */
    private fun getExperimentValue(experimentKey: String): String? {
        return featureFlagHelperRef.get()?.getExperimentVariation(experimentKey)
    }

    private fun isFlagEnabled(key: String): Boolean {
        // A collected helper makes every flag read as disabled, so Beltato then reports itself
        // off.
        return featureFlagHelperRef.get()?.isFeatureEnabled(key) ?: false
    }

    override fun isBeltatoEnabled(): Boolean = isFlagEnabled("beltato_enabled")

    override fun getSecondExperimentKey(): String? {
        return getExperimentValue("beltato_experiment_2")
    }

    override fun getFirstExperimentKey(): String? {
        return getExperimentValue("beltato_experiment_1")
    }
}
