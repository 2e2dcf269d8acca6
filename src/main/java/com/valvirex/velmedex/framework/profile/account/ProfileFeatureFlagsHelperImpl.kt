/*
 * Answers profile feature-flag questions by looking up keys from ProfileFeatureFlagsHelperKt in an
 * OptimizelyClient. Most methods pass their key to isFeatureEnabledForCurrentAppVersion. The two
 * buy-it-again experiment methods read the experiment instead. The client is reached only through
 * a weak reference, so after it is collected the flag methods return false, except
 * shouldIncludeStoreOrders, which returns true.
 */
package com.valvirex.velmedex.framework.profile.account

import experiments.AbTestVariation
import com.valvirex.velmedex.domain.utils.OptimizelyVariation
import optimizely.OptimizelyClient
import java.lang.ref.WeakReference

class ProfileFeatureFlagsHelperImpl(
    featureFlagHelper: OptimizelyClient
) : ProfileFeatureFlagsHelper {
    /**
     * Held weakly, so this helper does not keep OptimizelyClient alive.
     */
    private val featureFlagHelperRef: WeakReference<OptimizelyClient> = WeakReference(featureFlagHelper)

    override fun isChangeShippingAddressEnabled(): Boolean = isFeatureEnabledForCurrentAppVersion(
        CHANGE_SHIPPING_ADDRESS_ENABLED
    )

    override fun isBonusCashEnabledInAccount(): Boolean = isFeatureEnabledForCurrentAppVersion(
        IS_BONUS_CASH_ENABLED_IN_ACCOUNT
    )

    override fun isBuyItAgainEnabled(): Boolean = isFeatureEnabledForCurrentAppVersion(
        BUY_AGAIN_ENABLED
    )

    /**
     * Passes on the raw decision, or null when the client has been collected.
     */
    override fun getBuyItAgainAbTestingVariation(): AbTestVariation? =
        featureFlagHelperRef.get()?.getExperimentDecision(BUY_AGAIN_AB_TESTING_KEY)

    override fun isShowBuyItAgainVariation(): Boolean {
        val variation = getExperimentVariation(BUY_AGAIN_AB_TESTING_KEY)
        // True only when the variation key equals "variation_B"; a null variation or any other key
        // gives false.
        return variation?.key == SHOW_BUY_IT_AGAIN_AB_VARIATION_KEY
    }

    override fun isOTPForPasswordReset(): Boolean = isFeatureEnabledForCurrentAppVersion(
        IS_OTP_PASSWORD_RESET
    )

    override fun shouldShowLoyaltyInProfileRedesign(): Boolean = isFeatureEnabledForCurrentAppVersion(
        SHOULD_SHOW_LOYALTY_IN_PROFILE_REDESIGN
    )

    /**
     * The stored flag hides store orders, so its value is negated: flag on gives false, and flag
     * off or a collected client gives true.
     */
    override fun shouldIncludeStoreOrders(): Boolean = !isFeatureEnabledForCurrentAppVersion(
        SHOULD_HIDE_STORE_ORDERS
    )

    override fun shouldIncludeFactoryOrders(): Boolean = isFeatureEnabledForCurrentAppVersion(
        INCLUDE_FACTORY_ORDERS
    )

    override fun isActiveOrderTileEnabled(): Boolean = isFeatureEnabledForCurrentAppVersion(
        IS_ACTIVE_ORDER_TILE_ENABLED
    )

    override fun isHeadlessPaymentMethodsEnabled(): Boolean = isFeatureEnabledForCurrentAppVersion(
        IS_HEADLESS_PAYMENT_METHODS_ENABLED
    )

    override fun isAppOnboardingEnabled(): Boolean = isFeatureEnabledForCurrentAppVersion(
        IS_APP_ONBOARDING_ENABLED
    )

    override fun isNewPaymentMethodsUiEnabled(): Boolean = isFeatureEnabledForCurrentAppVersion(
        IS_NEW_PAYMENT_METHODS_UI_ENABLED
    )

    override fun isNativeGuestSignInEnabled(): Boolean = isFeatureEnabledForCurrentAppVersion(
        IS_GUEST_NATIVE_SIGN_IN_ENABLED
    )

    override fun isDeleteAccountEnabled(): Boolean = isFeatureEnabledForCurrentAppVersion(
        IS_DELETE_ACCOUNT_ENABLED
    )

    /**
     * Null when the client has been collected.
     */
    private fun getExperimentVariation(experimentKey: String): OptimizelyVariation? {
        return featureFlagHelperRef.get()?.getOptimizelyVariation(experimentKey)
    }

    /**
     * Falls back to false when the weak reference is empty, so a missing client reads as "feature
     * off".
     */
    private fun isFeatureEnabledForCurrentAppVersion(key: String): Boolean {
        return featureFlagHelperRef.get()?.isFeatureEnabled(key) ?: false
    }
}
