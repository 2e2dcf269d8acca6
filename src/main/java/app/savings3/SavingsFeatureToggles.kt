package app.savings3

/**
 * Abstraction over feature flag queries used by the savings feature.
 */
interface SavingsFeatureToggles {
    /**
     * Plain Boolean with no unknown state, so implementations choose their own fallback.
     */
    fun isSavingsCalculatorEnabled(): Boolean
    fun isAutomaticPaymentEnabled(): Boolean
}
