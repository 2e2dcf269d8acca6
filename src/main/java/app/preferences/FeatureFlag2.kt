package app.preferences

/**
 * An interface that encapsulates the behaviour of a feature flag usecase.
 */
interface FeatureFlag2 {
    /**
     * Check if the feature is enabled.
     *
     * @return true if the feature is enabled, false otherwise.
     */
    fun isEnabled(): Boolean
}
