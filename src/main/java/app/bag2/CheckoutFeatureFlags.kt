/*
 * Implements CheckoutFlags by asking an OptimizelyClient, held through a WeakReference, about two
 * features and one experiment. The feature checks return false when the client has been collected
 * or the feature is off. The payment message shows only for the variation "show_payment_message";
 * "hide_payment_message", null and any unknown key all hide it.
 */
package app.bag2

import optimizely.OptimizelyClient
import java.lang.ref.WeakReference

private const val FEATURE_FLAG_GUEST_CHECKOUT_CTA = "show_guest_checkout_cta"

private const val FEATURE_FLAG_CHECKOUT_CARD_ACQUISITION = "checkout_card_acquisition"

private const val FEATURE_FLAG_TENDER_SHIFT_AA_TEST = "checkout_review_tender_shift"
private const val FEATURE_FLAG_TENDER_SHIFT_SHOW = "show_payment_message"
private const val FEATURE_FLAG_TENDER_SHIFT_HIDE = "hide_payment_message"

class CheckoutFeatureFlags(featureFlagHelper: OptimizelyClient) : CheckoutFlags {

    private val featureFlagHelperRef = WeakReference(featureFlagHelper)

    override fun isCheckoutCardAcquisitionEnabled(): Boolean =
        featureFlagHelperRef.get()?.isFeatureEnabled(FEATURE_FLAG_CHECKOUT_CARD_ACQUISITION) == true

    override fun isGuestCheckoutCtaEnabled(): Boolean =
        featureFlagHelperRef.get()?.isFeatureEnabled(FEATURE_FLAG_GUEST_CHECKOUT_CTA) ?: false

    override fun shouldShowPaymentMessage(): Boolean {
        return when (featureFlagHelperRef.get()?.getExperimentStatus(FEATURE_FLAG_TENDER_SHIFT_AA_TEST)) {
            FEATURE_FLAG_TENDER_SHIFT_SHOW -> true
            FEATURE_FLAG_TENDER_SHIFT_HIDE -> false
            else -> false
        }
    }
}
