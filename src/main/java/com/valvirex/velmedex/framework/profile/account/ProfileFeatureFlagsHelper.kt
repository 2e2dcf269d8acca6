/*
 * Lists the feature flags and the buy-it-again experiment the profile and account screens ask
 * about, each read through its own method so callers never handle flag keys.
 */
package com.valvirex.velmedex.framework.profile.account

import experiments.AbTestVariation

interface ProfileFeatureFlagsHelper {
    fun isChangeShippingAddressEnabled(): Boolean
    fun isBonusCashEnabledInAccount(): Boolean
    fun isBuyItAgainEnabled(): Boolean
    /**
     * Nullable, so callers must handle a missing decision.
     */
    fun getBuyItAgainAbTestingVariation(): AbTestVariation?
    fun isShowBuyItAgainVariation(): Boolean
    fun isOTPForPasswordReset(): Boolean
    fun shouldShowLoyaltyInProfileRedesign(): Boolean
    fun shouldIncludeStoreOrders(): Boolean
    fun shouldIncludeFactoryOrders(): Boolean
    fun isActiveOrderTileEnabled(): Boolean
    fun isHeadlessPaymentMethodsEnabled(): Boolean
    fun isAppOnboardingEnabled(): Boolean
    fun isNewPaymentMethodsUiEnabled(): Boolean
    fun isNativeGuestSignInEnabled(): Boolean
    fun isDeleteAccountEnabled(): Boolean
}
