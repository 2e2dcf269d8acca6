package reviews

import optimizely.OptimizelyClient

/**
 * Whether the product page shows reviews (feature "enableReviews").
 */
class ReviewsFeature(private val featureFlags: OptimizelyClient) {
    fun isEnabled(): Boolean = featureFlags.isFeatureEnabled("enableReviews")
}
