/*
 * Reads home-screen settings from a feature-flag client held only weakly, so most accessors fall
 * back to false or a fixed value once that client is collected. Boolean getters each query one
 * flag key. The trigger amount and the component colour map also read string variables under a
 * flag and replace missing values. getCertonaComponentColors calls
 * isCertonaColorDerivationsEnabled to choose between remote colours and a fixed palette.
 */
package app.config2

import app.core.util.intOrZero

import optimizely.OptimizelyClient

import java.lang.ref.WeakReference

class HomeScreenConfigImpl(
    featureFlagHelper: OptimizelyClient
) : HomeScreenConfig {

    /**
     * Held weakly so this config does not keep the client alive; each call re-reads get(), which
     * can return null at any time.
     */
    private val featureFlagHelper: WeakReference<OptimizelyClient> = WeakReference(featureFlagHelper)

    /**
     * When the key is active, the tier_amount string is parsed with toInt, which throws
     * NumberFormatException on non-numeric text; when the key is inactive the value is -1. That
     * value, and the null from a collected client, both pass through intOrZero.
     */
    override fun getLoyaltyTierTriggerAmount(): Int =
        featureFlagHelper.get()?.run {
            if (isKeyActive("braze_loyalty_tier_card_trigger_amount")) {
                getFeatureVariableString(
                    "braze_loyalty_tier_card_trigger_amount",
                    "tier_amount"
                )?.toInt()
            } else {
                -1
            }.intOrZero()
        }.intOrZero()

    override fun isIndividualHomeUiEnabled(): Boolean =
        featureFlagHelper.get()?.isFeatureEnabled("isEnableIndividualHomeUi")
            ?: false
    fun isCertonaColorDerivationsEnabled(): Boolean =
        featureFlagHelper.get()?.isFeatureEnabled("certona_color_derivations_home_page") ?: false

    // Remote color values equal to this literal are treated as missing.
    private val nullLiteral = "null"

    /**
     * Returns 16 entries in insertion order, four colour roles for each of components 1 to 4,
     * keyed like ab_certona_app_component_1_text for brandPrefix ab. If the flag is on but the
     * client is collected during the loop, the run block is skipped, so the map can come back
     * empty or partial.
     */
    fun getCertonaComponentColors(brandPrefix: String):  Map<String, String> {
        val colorMap = LinkedHashMap<String, String>()

        if (isCertonaColorDerivationsEnabled()) {

            for (count in 1..4){

                val componentTextColor =  brandPrefix + "_certona_app_component_" + count + "_" + "text"
                val componentBackgroundColor =  brandPrefix + "_certona_app_component_" + count + "_" + "background"
                val componentRatingColor =  brandPrefix + "_certona_app_component_" + count + "_" + "rating"
                val componentRatingPriceColor =  brandPrefix + "_certona_app_component_" + count + "_" + "rating_price"

                featureFlagHelper.get()?.run {
                    var textColor = getFeatureVariableString(
                         "certona_color_derivations_home_page",
                         componentTextColor
                     )
                    // A null, empty or any-case "null" value (for example "NULL") falls back to
                    // the default; the three roles below follow the same rule with their own
                    // defaults.
                    if(textColor.isNullOrEmpty() || textColor.toString().lowercase() == nullLiteral){
                        textColor = "#333333"
                    }
                    colorMap[componentTextColor] = textColor

                    var backgroundColor = getFeatureVariableString(
                        "certona_color_derivations_home_page",
                        componentBackgroundColor
                    )
                    if(backgroundColor.isNullOrEmpty() || backgroundColor.toString().lowercase() == nullLiteral){
                        backgroundColor = "#FFFFFF"
                    }
                    colorMap[componentBackgroundColor] = backgroundColor

                    var ratingColor = getFeatureVariableString(
                        "certona_color_derivations_home_page",
                        componentRatingColor
                    )
                    if(ratingColor.isNullOrEmpty() || ratingColor.toString().lowercase() == nullLiteral){
                        ratingColor = "#024A62"
                    }
                    colorMap[componentRatingColor] = ratingColor

                    var ratingPriceColor = getFeatureVariableString(
                        "certona_color_derivations_home_page",
                        componentRatingPriceColor
                    )
                    if(ratingPriceColor.isNullOrEmpty() || ratingPriceColor.toString().lowercase() == nullLiteral){
                        ratingPriceColor = "#ED0D0D"
                    }
                    colorMap[componentRatingPriceColor] = ratingPriceColor
                }
            }
        } else {
            // Flag off: the same keys receive the same defaults that the remote branch falls back
            // to.
            for (count in 1..4){
                colorMap["${brandPrefix}_certona_app_component_${count}_text"] = "#333333"
                colorMap["${brandPrefix}_certona_app_component_${count}_background"] = "#FFFFFF"
                colorMap["${brandPrefix}_certona_app_component_${count}_rating"] = "#024A62"
                colorMap["${brandPrefix}_certona_app_component_${count}_rating_price"] = "#ED0D0D"
            }
        }
        return colorMap
    }
    /**
     * These checks use isKeyActive rather than isFeatureEnabled and report false when the client
     * is gone.
     */
    fun isExposedSearchHomeScreenEnabled(): Boolean =
        featureFlagHelper.get()?.isKeyActive("enableExposedSearchHomeScreen") ?: false

    fun isOldTabBarDesignEnabled(): Boolean =
        featureFlagHelper.get()?.isKeyActive("useOldTabBarDesign") ?: false
  
  fun isNewPdpDesignEnabled(): Boolean =
        featureFlagHelper.get()?.isKeyActive("use_new_pdp_design") ?: false
    
    fun isNewCdpDesignEnabled(): Boolean =
        featureFlagHelper.get()?.isKeyActive("use_new_cdp_design") ?: false
}
