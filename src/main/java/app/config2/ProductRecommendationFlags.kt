/*
 * Declares the product recommendation checks: matching an experiment variation, the product ids
 * for a screen, and enabling per screen.
 */
package app.config2

interface ProductRecommendationFlags {
    fun isVariation(variationKey: String): Boolean

    fun getProductIdsForScreen(comesFromScreen: String): String?

    fun isEnabledFromScreen(fromScreen: String): Boolean
}
