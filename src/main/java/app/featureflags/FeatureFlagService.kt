package app.featureflags

import com.optimizely.ab.config.Variation
import com.optimizely.ab.optimizelyconfig.OptimizelyConfig

/**
 * The feature-flag and experiment service: one user's flags, variations and feature variables from
 * the Optimizely project. optimizelyConfig is null until a project config is loaded.
 */
interface FeatureFlagService {
    val optimizelyConfig: OptimizelyConfig?

    fun isEnabled(key: String): Boolean

    fun isFeatureEnabled(key: String, attributes: Map<String, String>): Boolean

    fun getVariation(key: String): Variation?

    fun getVariationWithAttributes(key: String, attributes: Map<String, String>): Variation?

    fun getFeatureVariableBoolean(featureKey: String, variableKey: String, attributes: Map<String, String>?): Boolean?

    fun getFeatureVariableDouble(featureKey: String, variableKey: String, attributes: Map<String, String>?): Double?

    fun getFeatureVariableString(featureKey: String, variableKey: String, attributes: Map<String, String>?): String?

    fun getFeatureVariableJson(featureKey: String, variableKey: String, attributes: Map<String, String>?): String?
}
