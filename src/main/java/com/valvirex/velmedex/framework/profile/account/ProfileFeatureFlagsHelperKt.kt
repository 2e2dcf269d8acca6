/*
 * Holds the flag and experiment key strings that ProfileFeatureFlagsHelperImpl looks up, kept
 * internal to this module; JvmName fixes the class name Java callers see for these top-level
 * constants.
 */
@file:JvmName("ProfileFeatureFlagsHelperKt")

package com.valvirex.velmedex.framework.profile.account

internal const val BUY_AGAIN_AB_TESTING_KEY = "buy_it_again_profile"

/**
 * Compared with the variation's key, not its id, so the text must match exactly.
 */
internal const val SHOW_BUY_IT_AGAIN_AB_VARIATION_KEY = "variation_B"
internal const val CHANGE_SHIPPING_ADDRESS_ENABLED = "changeShippingAddressEnabled"
internal const val IS_BONUS_CASH_ENABLED_IN_ACCOUNT = "enableBonusCashAccount"
internal const val BUY_AGAIN_ENABLED = "isBuyAgainEnabled"
internal const val IS_OTP_PASSWORD_RESET = "otpForPasswordReset"

/**
 * The flag stored under this key hides store orders, so the helper negates it.
 */
internal const val SHOULD_HIDE_STORE_ORDERS = "hideStoreOrders"
internal const val INCLUDE_FACTORY_ORDERS = "includeFactoryOrders"
internal const val IS_ACTIVE_ORDER_TILE_ENABLED = "enableActiveOrderTile"
internal const val SHOULD_SHOW_LOYALTY_IN_PROFILE_REDESIGN = "enableLoyaltyAccountRedesign"
internal const val IS_HEADLESS_PAYMENT_METHODS_ENABLED = "isHeadlessPaymentMethodsEnabled"
internal const val IS_APP_ONBOARDING_ENABLED = "isAppOnboardingEnabled"
internal const val IS_NEW_PAYMENT_METHODS_UI_ENABLED = "isNewPaymentMethodsUiEnabled"
internal const val IS_GUEST_NATIVE_SIGN_IN_ENABLED = "enableNativeCheckoutAsGuest"
internal const val IS_DELETE_ACCOUNT_ENABLED = "enableDeleteAccount"
