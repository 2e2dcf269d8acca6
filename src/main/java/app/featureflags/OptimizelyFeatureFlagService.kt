/*
 * Answers FeatureFlagService from one Optimizely instance bound to a single user id. Each method
 * passes the key, the stored userId and the attributes to the matching SDK call, and changes only
 * the type of the result.
 */
package app.featureflags

import com.optimizely.ab.Optimizely
import com.optimizely.ab.config.Variation
import com.optimizely.ab.optimizelyconfig.OptimizelyConfig

/**
 * FeatureFlagService on the Optimizely SDK: every decision is made for [userId]. An instance without
 * a project config (isValid false) answers false or null for every flag.
 */
class OptimizelyFeatureFlagService(
    private val optimizely: Optimizely,
    private val userId: String,
) : FeatureFlagService {

    override val optimizelyConfig: OptimizelyConfig?
        get() = optimizely.optimizelyConfig

    /**
     * Comparing with true turns a null Boolean from the SDK into false, so callers never get null
     * here.
     */
    override fun isEnabled(key: String): Boolean = optimizely.isFeatureEnabled(key, userId) == true

    override fun isFeatureEnabled(key: String, attributes: Map<String, String>): Boolean =
        optimizely.isFeatureEnabled(key, userId, attributes) == true

    /**
     * An empty attribute map makes the decision without audience attributes.
     */
    override fun getVariation(key: String): Variation? = optimizely.getVariation(key, userId, emptyMap<String, String>())

    override fun getVariationWithAttributes(key: String, attributes: Map<String, String>): Variation? =
        optimizely.getVariation(key, userId, attributes)

    /**
     * A null attribute map is sent as an empty one, and the other variable reads below do the
     * same.
     */
    override fun getFeatureVariableBoolean(featureKey: String, variableKey: String, attributes: Map<String, String>?): Boolean? =
        optimizely.getFeatureVariableBoolean(featureKey, variableKey, userId, attributes.orEmpty())

    override fun getFeatureVariableDouble(featureKey: String, variableKey: String, attributes: Map<String, String>?): Double? =
        optimizely.getFeatureVariableDouble(featureKey, variableKey, userId, attributes.orEmpty())

    override fun getFeatureVariableString(featureKey: String, variableKey: String, attributes: Map<String, String>?): String? =
        optimizely.getFeatureVariableString(featureKey, variableKey, userId, attributes.orEmpty())

    /**
     * The SDK's JSON value becomes a String through toString(), and a null from the SDK stays
     * null.
     */
    override fun getFeatureVariableJson(featureKey: String, variableKey: String, attributes: Map<String, String>?): String? =
        optimizely.getFeatureVariableJSON(featureKey, variableKey, userId, attributes.orEmpty())?.toString()
}
