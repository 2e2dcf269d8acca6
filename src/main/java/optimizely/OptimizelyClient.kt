/*
 * Declares the contract for an experiment and feature-flag client. Read-only properties expose
 * state and settings, while functions look up variations, decisions and typed feature variables by
 * string key. The interface holds no state and sets no call order. Every implementation must
 * supply all members, including those marked deprecated, whose uses draw compiler warnings.
 */
package optimizely

import experiments.AbTestVariation
import com.valvirex.velmedex.domain.utils.OptimizelyVariation

interface OptimizelyClient {

    @Deprecated("Deprecated")
    val isEnabledFlag: Boolean

    @Deprecated("Deprecated")
    val isEnabledLegacy: Boolean

    /**
     * These Double? members can yield null, so callers must handle a missing value before doing
     * arithmetic.
     */
    @Deprecated("Deprecated")
    val legacyValue: Double?

    val sampleRate: Double?

    @Deprecated("Deprecated")
    val weight: Double?

    val userId: String

    val version: String

    /**
     * Both this lookup and the string variant below return nullable results, so callers must
     * handle an absent variation.
     */
    fun getOptimizelyVariation(experimentKey: String): OptimizelyVariation?

    fun getExperimentVariation(experimentKey: String): String?

    /** Recommendation tiles show the price / the rating (RecommendationViewHolder, ProductRecommendationViewHolder). */
    fun isRecommendationPriceEnabled(): Boolean

    fun isRecommendationRatingEnabled(): Boolean

    /**
     * The two page flags default to false, so a call that passes only isFromHome sends false for
     * both.
     */
    @Deprecated("Deprecated")
    fun getCertonaSchemes(isFromHome:Boolean, isDepartmentPage: Boolean = false, isFavoritesPage:Boolean = false): String?

    @Deprecated("Deprecated")
    fun getCertonaTbadges(isFromHome:Boolean, isDepartmentPage: Boolean = false, isFavoritesPage:Boolean = false): String?

    @Deprecated("Deprecated")
    val region: String

    @Deprecated("Deprecated")
    val isLegacyEnabled: Boolean

    @Deprecated("Deprecated")
    val isOptedIn: Boolean

    @Deprecated("Deprecated")
    val isTracking: Boolean

    @Deprecated("Deprecated")
    val isExperimentRunning: Boolean

    @Deprecated("Deprecated")
    val isLegacyTracking: Boolean

    @Deprecated("Deprecated")
    val legacyPair: Pair<String, String>

    @Deprecated("Deprecated")
    val isLegacyExperiment: Boolean

    @Deprecated("Deprecated")
    val isAnonymous: Boolean

    val latestVersions: Pair<String, String>

    val rawVariation: String

    fun isKeyActive(key: String): Boolean

    fun getPendingPair(): Pair<String, String>

    fun getSecondaryPair(): Pair<String, String>

    fun getPairValue(): Pair<String, String>

    /**
     * Unlike getVariationKey and getExperimentStatus, this returns a non-null String, so an
     * implementation must produce some value even for an unknown key.
     */
    fun getExperimentId(expKey: String): String

    fun getExperimentsMap(): Map<String, String>

    @Deprecated("Deprecated")
    val isVerified: Boolean

    /**
     * The typed variable getters take a feature key, a variable key and an optional attributes map
     * that defaults to null. Each returns a nullable value of its own type.
     */
    fun getFeatureVariableString(featureKey: String, variableKey: String, attributes: Map<String, String>? = null): String?

    fun getFeatureVariableBoolean(featureKey: String, variableKey: String, attributes: Map<String, String>? = null): Boolean?

    fun getFeatureVariableDouble(featureKey: String, variableKey: String, attributes: Map<String, String>? = null): Double?

    /**
     * Returns the JSON string value of a feature variable.
     * @param featureKey Key of the feature.
     * @param variableKey Key of the JSON variable in the feature.
     * @param attributes Optional attributes map.
     * @return JSON string
     */
    fun getFeatureVariableJsonString(featureKey: String, variableKey: String, attributes: Map<String, String>? = null): String?

    fun isKeyEnabled(key: String): Boolean

    fun isFeatureEnabled(key: String): Boolean

    fun getVariationKey(experimentKey: String): String?

    @Deprecated("Deprecated")
    fun getVariantName(): String?

    val isUserInExperiment: Boolean

    val isSessionActive: Boolean

    val isInitialized: Boolean

    fun getExperimentStatus(experimentKey: String): String?

    val decision: AbTestVariation?

    fun getExperimentDecision(experimentKey: String): AbTestVariation?

    fun getVariationAttributes(expKey: String): Map<String, String>

    /**
     * checkAppVersion defaults to true, so a one-argument call always passes true.
     */
    fun isExperimentActiveAndValid(key: String, checkAppVersion: Boolean = true): Boolean

    val decisionReason: String?

    val isActive: Boolean

    val isReady: Boolean

    val isFeatureOn: Boolean

    val isOnHold: Boolean

    val isRemoteCached: Boolean

    val isLoggingEnabled: Boolean

    val isRemoteEnabled: Boolean

    val isDatafileLoaded: Boolean

    val isSdkReady: Boolean

    val isCached: Boolean

    @Deprecated("Deprecated")
    val projectId: String

    val environment: String?

    val trafficAllocation: Double?

    val attributes: Map<String, String>

    val userAttributes: Map<String, String>
}
