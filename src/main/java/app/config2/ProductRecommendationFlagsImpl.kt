/*
 * Answers product recommendation questions from a single experiment and feature key read through
 * an OptimizelyClient held by a WeakReference, so a collected client makes every check false.
 * isEnabledFromScreen only consults a brand- and screen-specific feature variable when the
 * "inhouse" variation is active. getProductIdsForScreen builds brand-prefixed ids for the PDP
 * screen and returns null for any other screen.
 */
package app.config2

import app.core.util.orDefault
import optimizely.OptimizelyClient
import java.lang.ref.WeakReference

class ProductRecommendationFlagsImpl(
    featureFlagHelper: OptimizelyClient,
    private val brandPrefix: String
) : ProductRecommendationFlags {
    private val helperRef = WeakReference(featureFlagHelper)

    private fun isMigrationEnabled(): Boolean {
        return helperRef.get()?.isKeyActive("product_recommendation_service_migration") ?: false
    }

    override fun isVariation(variationKey: String): Boolean {
        // When the migration key is active but no variation is assigned, getMigrationVariant
        // yields "control", so isVariation("control") is true.
        return isMigrationEnabled() && getMigrationVariant() == variationKey
    }

    override fun getProductIdsForScreen(comesFromScreen: String): String? {
        // With brandPrefix "br_" and "COMES_FROM_PDP" this gives
        // "br_product1test1_rr;br_product2test1_rr"; any other screen leaves the builder empty,
        // which maps to null.
        val productIdsStringBuilder = StringBuilder()
        when (comesFromScreen) {
            "COMES_FROM_PDP" -> {
                productIdsStringBuilder.append(brandPrefix)
                    .append("product1test1_rr")
                    .append(";")
                    .append(brandPrefix)
                    .append("product2test1_rr")
            }
        }
        val productIdsString = productIdsStringBuilder.toString()
        return if (productIdsString.isBlank()) null else productIdsString
    }

    override fun isEnabledFromScreen(fromScreen: String): Boolean {
        return if (isVariation("inhouse")) {
            helperRef.get()?.getFeatureVariableBoolean(
                "product_recommendation_service_migration",
                "enable_" + brandPrefix + fromScreen,
            ).orDefault(false)
        } else {
            false
        }
    }

    fun getMigrationVariant(): String {
        var variation =
            helperRef.get()?.getExperimentVariation("product_recommendation_service_migration")
        // Treats both a missing client or experiment and an empty variation string as "control".
        if (variation.isNullOrEmpty()) {
            variation = "control"
        }
        return variation
    }
}
