/*
 * Adapts FeatureFlagService to the FeatureFlagClient interface, turning fixed flag and experiment
 * keys into booleans, variation keys, ids and typed feature variables. Most members read one key
 * through isKeyActive, getVariation or the getFeatureVariable* passthroughs, and some add the
 * appVersion attribute held in defaultAttributes. Experiment ids come from the service's
 * optimizelyConfig, and only when the user has a variation for the key. A missing config or
 * variation therefore yields "" or an empty map rather than null. isAppVersionCompatible joins
 * extractAppVersionValue with AppVersionComparator to gate experiments by the minimum version
 * written in their audience.
 */
package app.featureflags

import experiments.AbTestVariation
import app.core.util.orDefault
import app.featureflags.FeatureFlagService
import app.text.joinExperimentVariation
import app.ui.BrandConfig
import com.valvirex.velmedex.domain.utils.OptimizelyVariation
import optimizely.OptimizelyClient as FeatureFlagClient

/**
 * appVersion is both sent as an attribute and compared against audience minimums, so it must be
 * dot-separated integers; isVersionAtLeast calls toInt on each segment and throws
 * NumberFormatException otherwise.
 */
class OptimizelyFeatureFlagProvider(
    private val appVersion: String,
    private val featureFlagService: FeatureFlagService
) : FeatureFlagClient {

    /**
     * Built once from appVersion and passed to the attribute-aware calls so audience conditions on
     * appVersion can be evaluated.
     */
    private val defaultAttributes = mapOf("appVersion" to appVersion)


    /**
     * A flag counts as valid when the service returns a variation with a non-null key; no
     * variation gives false.
     */
    private fun isFeatureFlagValid(key: String): Boolean =
        featureFlagService.getVariation(key)?.key != null

    /**
     * No config, no audience or no appVersion condition makes extractAppVersionValue return null,
     * so this returns true and sets no version limit. With a minimum of "4.26.0", an appVersion of
     * "4.25.9" gives false and "4.26.1" gives true. A NoSuchElementException from parsing the
     * conditions propagates to the caller.
     */
    fun isAppVersionCompatible(key: String): Boolean {
        val value =
            extractAppVersionValue(
                optimizelyConfig = featureFlagService.optimizelyConfig,
                key = key
            ) ?: return true
        return AppVersionComparator.isVersionAtLeast(appVersion, value)
    }

    /**
     * The caller supplies the attributes; the getters below pass defaultAttributes.
     */
    fun isFlagEnabledWithAttributes(
        key: String,
        attributes: Map<String, String>
    ): Boolean =
        featureFlagService.isFeatureEnabled(key = key, attributes = attributes)

    /**
     * Returns "" when the config is missing, the user has no variation for expKey, or the
     * experiment has no entry in experimentsMap.
     */
    override fun getExperimentId(expKey: String): String {
        val optimizelyConfig = featureFlagService.optimizelyConfig
        if (optimizelyConfig == null || featureFlagService.getVariation(expKey) == null) return ""
        return optimizelyConfig.experimentsMap[expKey]?.id ?: ""
    }

    /**
     * Maps every variation key of expKey to its variation id, not just the user's assigned one.
     * Empty when the config, the user's variation or the experiment is missing.
     */
    override fun getVariationAttributes(expKey: String): Map<String, String> {
        val optimizelyConfig = featureFlagService.optimizelyConfig
        if (optimizelyConfig == null || featureFlagService.getVariation(expKey) == null) return emptyMap()
        return optimizelyConfig.experimentsMap[expKey]?.variationsMap?.mapValues { (_, v) -> v.id } ?: emptyMap()
    }

    /**
     * A missing variation yields ("" to ""), so callers always get a pair.
     */
    private fun extractExperimentVariationPair(expKey: String): Pair<String, String> {
        val variant = featureFlagService.getVariation(expKey)
        return (variant?.key ?: "") to (variant?.id ?: "")
    }

    /**
     * Checks that the user is bucketed into a keyed variation, not the service's isEnabled as
     * isKeyActive does.
     */
    override fun isKeyEnabled(key: String): Boolean = isFeatureFlagValid(key)

    override fun isKeyActive(key: String): Boolean = featureFlagService.isEnabled(key)

    /**
     * Sends defaultAttributes so the appVersion audience condition takes part in the decision.
     */
    override fun isFeatureEnabled(key: String): Boolean =
        featureFlagService.isFeatureEnabled(key = key, attributes = defaultAttributes)

    /**
     * Each getter below queries the service again on every read, because this class keeps no
     * results.
     */
    override val isInitialized: Boolean get() = isFeatureEnabled("enableV2PaypalMigration")

    override val isCached: Boolean get() = isKeyActive("enablePDPDralatix")

    override val isEnabledLegacy: Boolean get() = isKeyActive("isBuyMicroServiceHeaderEnabled")

    override val isTracking: Boolean get() = isKeyActive("enablePLPBackToTop")

    override val isRemoteEnabled: Boolean get() =
        isFlagEnabledWithAttributes("writeReviewEnabled", defaultAttributes)

    override val isAnonymous: Boolean get() = isKeyActive("dralatixCHASMigrationEnable")

    override val isLegacyExperiment: Boolean get() = isKeyActive("favoritesCHASMigrationEnable")

    override val isDatafileLoaded: Boolean get() =
        isFlagEnabledWithAttributes("enableHighToLowRatingOption", defaultAttributes)

    override val isSessionActive: Boolean get() = isKeyActive("new_arrivals_tab")

    override val isUserInExperiment: Boolean get() = isKeyActive("enableHomeScreenBackToTop")

    override val isSdkReady: Boolean get() = isKeyActive("enableHtmlHyperLink")

    override val isEnabledFlag: Boolean get() = isKeyActive("enableHomeNativePeldeTo")


    override val isLegacyEnabled: Boolean get() = isKeyActive("afterpayConfiguration")

    override val isLegacyTracking: Boolean get() = isKeyActive("fullStoryEnabled")

    override val isRemoteCached: Boolean get() = isKeyActive("pdpCHASMigrationEnable")

    override val isVerified: Boolean get() = isKeyActive("enableSortByTopRated")

    override val isExperimentRunning: Boolean get() = featureFlagService.isEnabled("loyaltyTierPromo")

    /**
     * True only for "obreza_view_test". No variation falls back to "obreza_view_control", which
     * gives false.
     */
    override val isFeatureOn: Boolean get() =
        featureFlagService.getVariation("pdp_obreza_view_experiment")?.key
            .orDefault("obreza_view_control") == "obreza_view_test"

    override val isOptedIn: Boolean get() = isKeyActive("isOrderDeviceIdDisabled")

    override val isOnHold: Boolean get() = isKeyActive("enablePLPDralatix")

    override fun isRecommendationPriceEnabled(): Boolean = isKeyActive("enableRecommendationPrice")

    override fun isRecommendationRatingEnabled(): Boolean = isKeyActive("enableRecommendationRating")

    override val isLoggingEnabled: Boolean get() =
        isFlagEnabledWithAttributes("isDropshipEnabled", defaultAttributes)

    /**
     * The variable key depends on the brand code, e.g. brand code X reads X_shop_ratings; a null
     * result counts as false.
     */
    override val isActive: Boolean get() =
        getFeatureVariableBoolean(
            featureKey = "certona_recommendation_fields",
            variableKey = "${BrandConfig.getDefault().getBrandCode()}_shop_ratings"
        ).orDefault(false)

    override val isReady: Boolean get() =
        getFeatureVariableBoolean(
            featureKey = "certona_recommendation_fields",
            variableKey = "${BrandConfig.getDefault().getBrandCode()}_shop_price"
        ).orDefault(false)

    /**
     * isAppVersionCompatible runs before checkAppVersion is looked at, so the audience parsing
     * happens on every call, though its result only matters when checkAppVersion is true. Active
     * means the assigned variation has featureEnabled set, and no variation gives false.
     */
    override fun isExperimentActiveAndValid(
        key: String,
        checkAppVersion: Boolean
    ): Boolean {
        val validAppVersion = isAppVersionCompatible(key)
        val isActive = featureFlagService.getVariation(key)?.featureEnabled ?: false
        return if (checkAppVersion) isActive && validAppVersion else isActive
    }


    /**
     * Joins the experiment id and the user's variation id, or returns "" when there is no
     * variation. The id part can still be "" if the experiment is absent from experimentsMap.
     */
    override val region: String get() {
        val variant = featureFlagService.getVariation("barclays_acquisition_placement") ?: return ""
        val id = getExperimentId("barclays_acquisition_placement")
        return joinExperimentVariation(id, variant.id)
    }

    /**
     * Same shape as region, for the bottom placement experiment.
     */
    override val rawVariation: String get() {
        val variant = featureFlagService.getVariation("barclays_acquisition_bottom_placement") ?: return ""
        val id = getExperimentId("barclays_acquisition_bottom_placement")
        return joinExperimentVariation(id, variant.id)
    }

    override val decision: AbTestVariation? get() =
        getExperimentDecision("certona_display_rating_price")

    override val decisionReason: String? get() =
        featureFlagService.getVariation("pdp_certona_price_marketing_flag")?.key

    /**
     * Formats as key(experimentId):variationKey(variationId), e.g.
     * pdp_certona_price_marketing_flag(42):test(7), and gives "" when there is no variation.
     */
    override val environment: String get() {
        val variant = featureFlagService.getVariation("pdp_certona_price_marketing_flag")
        val id = getExperimentId("pdp_certona_price_marketing_flag")
        return if (variant != null)
            "pdp_certona_price_marketing_flag($id):${variant.key}(${variant.id})" else ""
    }

    /**
     * Returns the variation key, falling back to "control" when the user has no variation.
     */
    override val userId: String get() {
        val variant = featureFlagService.getVariation("percentage_off_price_experiment")
        return variant?.key.orDefault("control")
    }

    /**
     * A missing variation gives ("existing_design" to ""), pairing the default key with an empty
     * id.
     */
    override fun getPairValue(): Pair<String, String> {
        val variant = featureFlagService.getVariation("grid_switcher_plp_test")
        return variant?.key.orDefault("existing_design") to (variant?.id ?: "")
    }

    override fun getPendingPair(): Pair<String, String> =
        extractExperimentVariationPair("certona_display_rating_price")

    /**
     * Same fallback as getPairValue, for shop_nav_redesign_test.
     */
    override fun getSecondaryPair(): Pair<String, String> {
        val variant = featureFlagService.getVariation("shop_nav_redesign_test")
        return variant?.key.orDefault("existing_design") to (variant?.id ?: "")
    }

    /**
     * Same fallback as getPairValue, for combine_filter_sort_test.
     */
    override val latestVersions: Pair<String, String> get() {
        val variant = featureFlagService.getVariation("combine_filter_sort_test")
        return variant?.key.orDefault("existing_design") to (variant?.id ?: "")
    }

    override val legacyPair: Pair<String, String> get() =
        extractExperimentVariationPair("empty_bag_certona")

    /**
     * Null when the feature or variable can't be read, because no default is applied here.
     */
    override val legacyValue: Double? get() =
        getFeatureVariableDouble("afterpayConfiguration", "maximumAmount")

    override fun getVariantName(): String? =
        getFeatureVariableString("afterpayConfiguration", "currency")

    override val sampleRate: Double? get() =
        getFeatureVariableDouble("afterpayConfiguration", "minimumAmount")

    override val trafficAllocation: Double? get() =
        getFeatureVariableDouble("topButtonConfiguration", "hp_back_to_top_scroll")

    override val weight: Double? get() =
        getFeatureVariableDouble("topButtonConfiguration", "plp_back_to_top_scroll")

    /**
     * The variable name depends on the brand code, and null becomes "".
     */
    override val projectId: String get() =
        getFeatureVariableString(
            "enableSortByTopRated",
            "${BrandConfig.getDefault().getBrandCode()}_sort_by_top_rated"
        ) ?: ""

    override val version: String get() =
        getFeatureVariableString("new_arrivals_tab", "at_new_arrivals_categoryId") ?: ""


    /**
     * The getFeatureVariable* overrides forward unchanged to the service, including a null
     * attributes map; the two-argument typed reads above go through them.
     */
    override fun getFeatureVariableBoolean(
        featureKey: String,
        variableKey: String,
        attributes: Map<String, String>?
    ): Boolean? =
        featureFlagService.getFeatureVariableBoolean(
            featureKey = featureKey,
            variableKey = variableKey,
            attributes = attributes
        )

    override fun getFeatureVariableDouble(
        featureKey: String,
        variableKey: String,
        attributes: Map<String, String>?
    ): Double? =
        featureFlagService.getFeatureVariableDouble(
            featureKey = featureKey,
            variableKey = variableKey,
            attributes = attributes
        )

    override fun getFeatureVariableString(
        featureKey: String,
        variableKey: String,
        attributes: Map<String, String>?
    ): String? =
        featureFlagService.getFeatureVariableString(
            featureKey = featureKey,
            variableKey = variableKey,
            attributes = attributes
        )

    override fun getFeatureVariableJsonString(
        featureKey: String,
        variableKey: String,
        attributes: Map<String, String>?
    ): String? =
        featureFlagService.getFeatureVariableJson(
            featureKey = featureKey,
            variableKey = variableKey,
            attributes = attributes
        )

    /**
     * Returns the same value as getExperimentVariation.
     */
    override fun getVariationKey(experimentKey: String): String? =
        featureFlagService.getVariation(experimentKey)?.key

    override fun getExperimentVariation(experimentKey: String): String? =
        featureFlagService.getVariation(experimentKey)?.key

    /**
     * Null only when there is no variation; the id may still be "" when a variation exists but the
     * experiment is missing from experimentsMap.
     */
    override fun getExperimentDecision(experimentKey: String): AbTestVariation? {
        val id = getExperimentId(experimentKey)
        val key = getOptimizelyVariation(experimentKey)?.key
        return if (key != null) AbTestVariation(id, key) else null
    }

    /**
     * Unlike getVariationKey, passes defaultAttributes so the appVersion audience rules apply.
     */
    override fun getExperimentStatus(experimentKey: String): String? =
        featureFlagService.getVariationWithAttributes(experimentKey, defaultAttributes)?.key

    /**
     * Copies the id and key into the domain type, and returns null when there is no variation.
     */
    override fun getOptimizelyVariation(experimentKey: String): OptimizelyVariation? {
        val variant = featureFlagService.getVariation(experimentKey) ?: return null
        return OptimizelyVariation(variant.id, variant.key)
    }

    /**
     * Puts the experiment's key->id entry first, then every variation key->id, e.g.
     * {percentage_off_price_experiment -> expId, control -> varId}. With Kotlin's map plus the
     * right side wins, so a variation key equal to the experiment key would replace the first
     * entry.
     */
    override val userAttributes: Map<String, String> get() {
        val experiment = "percentage_off_price_experiment"
        return mapOf(experiment to getExperimentId(experiment)) + getVariationAttributes(experiment)
    }

    /**
     * Returns null when the badge feature is off. The first true flag picks the suffix, so
     * isFromHome wins over the others, and all false selects the pdp variable; e.g. brand code X
     * with only isDepartmentPage set reads X_shop_tbadge.
     */
    override fun getCertonaTbadges(
        isFromHome: Boolean,
        isDepartmentPage: Boolean,
        isFavoritesPage: Boolean
    ): String? {
        if (!isKeyActive("certona_badges_key_value_pair")) return null
        val variationKey = buildString {
            append(BrandConfig.getDefault().getBrandCode())
            when {
                isFromHome -> append("_home_tbadge")
                isDepartmentPage -> append("_shop_tbadge")
                isFavoritesPage -> append("_favorites_tbadge")
                else -> append("_pdp_tbadge")
            }
        }
        return getFeatureVariableString("certona_badges_key_value_pair", variationKey)
    }

    /**
     * Same selection order as getCertonaTbadges, reading the scheme variables.
     */
    override fun getCertonaSchemes(
        isFromHome: Boolean,
        isDepartmentPage: Boolean,
        isFavoritesPage: Boolean
    ): String? {
        if (!isKeyActive("certona_scheme_key_value_pair")) return null
        val variationKey = buildString {
            append(BrandConfig.getDefault().getBrandCode())
            when {
                isFromHome -> append("_home_scheme")
                isDepartmentPage -> append("_shop_scheme")
                isFavoritesPage -> append("_favorites_scheme")
                else -> append("_pdp_scheme")
            }
        }
        return getFeatureVariableString("certona_scheme_key_value_pair", variationKey)
    }

    /**
     * Builds the same map as userAttributes.
     */
    override fun getExperimentsMap(): Map<String, String> {
        val experiment = "percentage_off_price_experiment"
        return mapOf(experiment to getExperimentId(experiment)) + getVariationAttributes(experiment)
    }

    /**
     * Same shape as userAttributes, for the obreza view experiment.
     */
    override val attributes: Map<String, String> get() {
        val experiment = "pdp_obreza_view_experiment"
        return mapOf(experiment to getExperimentId(experiment))
            .plus(getVariationAttributes(experiment))
    }
}
