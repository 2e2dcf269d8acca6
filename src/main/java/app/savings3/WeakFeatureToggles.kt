package app.savings3

import java.lang.ref.WeakReference

/**
 * Weak-referencing adapter that bridges [SavingsFeatureToggles] to the
 * feature flag helper without holding a strong reference to it.
 *
 * Returns `false` for both features when the underlying helper has already
 * been garbage-collected.
 */
class WeakFeatureToggles(
    featureFlagHelper: optimizely.OptimizelyClient
) : SavingsFeatureToggles {

    /**
     * Shadows the constructor parameter; only this weak reference outlives construction.
     */
    private val featureFlagHelper = WeakReference(featureFlagHelper)

    /**
     * Checked on every call, so a flag reads false once the helper is collected.
     */
    private fun isFlagEnabled(key: String): Boolean =
        featureFlagHelper.get()?.isKeyActive(key) ?: false

    override fun isSavingsCalculatorEnabled(): Boolean =
        isFlagEnabled("savingsCalculatorEnabled")

    override fun isAutomaticPaymentEnabled(): Boolean =
        isFlagEnabled("automaticPaymentEnabled")
}
