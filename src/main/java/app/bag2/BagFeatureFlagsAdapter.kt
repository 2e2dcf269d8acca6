/*
 * Answers the bag's feature-flag and experiment questions by querying an OptimizelyClient. Plain
 * flags go through isFeatureEnabled or isKeyActive and default to false when the client is gone.
 * Experiment checks read the variation key with getExperimentStatus and return true only when that
 * key equals the test's challenger key. The accelerated checkout methods return the client's
 * decision unchanged, and the truncated message variation is built from its key.
 */
package app.bag2

import experiments.AbTestVariation
import com.valvirex.velmedex.domain.home.buy.cart.flags.BagFeatureFlagsHelper
import com.valvirex.velmedex.domain.home.buy.model.TruncatedMessageVariation
import optimizely.OptimizelyClient
import java.lang.ref.WeakReference

private const val FEATURE_FLAG_DRALATIX_MENU_OPTION = "dralatix_enablement_in_bag"
private const val FEATURE_FLAG_FAVORITES = "favorites_list"
private const val FEATURE_FLAG_GIFT_MESSAGE_V2_AA_TEST = "gift_message_in_bag"
private const val FEATURE_FLAG_GIFT_MESSAGE_V2_CONTROL_KEY = "no_gift_msg_in_bag"
private const val FEATURE_FLAG_GIFT_MESSAGE_V2_CHALLENGER_KEY = "gift_msg_in_bag"
private const val FEATURE_FLAG_CHOOSE_YOUR_OWN_SALE_DAY = "choose_your_own_sale_day"
private const val FEATURE_FLAG_BAG_PRICE_CORN_AA_TEST = "bag_price_corn_version"
private const val FEATURE_FLAG_OOS_FIND_SIMILAR_AA_TEST = "oos_find_similar_bag"
private const val FEATURE_FLAG_OOS_FIND_SIMILAR_AA_TEST_CONTROL_KEY = "control"
private const val FEATURE_FLAG_OOS_FIND_SIMILAR_AA_TEST_CHALLENGER_KEY = "challenger_oos_find_similar"
private const val FEATURE_FLAG_ACCELERATED_CHECKOUT_AB_TEST = "accelerated_checkout"
private const val FEATURE_FLAG_ACCELERATED_CHECKOUT_AA_TEST = "accelerate_checkout_aa_test"
private const val FEATURE_FLAG_BAG_PRICE_CORN_AA_CONTROL_KEY = "control"
private const val FEATURE_FLAG_BAG_PRICE_CORN_AA_CHALLENGER_KEY = "challenger"
private const val FEATURE_FLAG_CART_REFRESH = "isCartRefreshRequired"
private const val FEATURE_FLAG_TRUNCATED_MESSAGE_ON_BAG = "truncated_message_on_bag"
/**
 * Unlike the other keys, this one is public, so code outside this file can use the same key.
 */
const val FEATURE_FLAG_GATED_PRODUCT_ENABLED = "gated_products_experience"

private const val FEATURE_FLAG_CHANGE_SIGNIN_CTA_ORDER_SUMMARY_AA_TEST = "sign_in_cta_in_order_summary"
private const val FEATURE_FLAG_CHANGE_SIGNIN_CTA_ORDER_SUMMARY_AA_TEST_CONTROL_KEY =
    "sign_in_cta_order_summary_control"
private const val FEATURE_FLAG_CHANGE_SIGNIN_CTA_ORDER_SUMMARY_AA_TEST_CHALLENGER_KEY =
    "sign_in_cta_order_summary_challenger"

class BagFeatureFlagsAdapter(featureFlagHelper: OptimizelyClient) : BagFeatureFlagsHelper {

    /**
     * The weak reference does not keep the client alive. Once the client is collected, every
     * method here returns false or null.
     */
    private val featureFlagHelperRef = WeakReference(featureFlagHelper)

    override fun isDralatixMenuOptionEnabled(): Boolean =
        featureFlagHelperRef.get()?.isFeatureEnabled(FEATURE_FLAG_DRALATIX_MENU_OPTION)
            ?: false

    override fun isFavoritesListEnabled(): Boolean =
        featureFlagHelperRef.get()?.isFeatureEnabled(FEATURE_FLAG_FAVORITES)
            ?: false

    override fun isChooseYourOwnSaleDayEnabled(): Boolean =
        featureFlagHelperRef.get()?.isFeatureEnabled(FEATURE_FLAG_CHOOSE_YOUR_OWN_SALE_DAY)
            ?: false

    override fun isGiftMessageInBagEnabled(): Boolean {
        val variation =
            featureFlagHelperRef.get()?.getExperimentStatus(FEATURE_FLAG_GIFT_MESSAGE_V2_AA_TEST)
        // The control check adds nothing, since a key equal to the challenger key already differs
        // from the control key. Only gift_msg_in_bag gives true; null, no_gift_msg_in_bag or any
        // other key gives false.
        return (variation != FEATURE_FLAG_GIFT_MESSAGE_V2_CONTROL_KEY && variation == FEATURE_FLAG_GIFT_MESSAGE_V2_CHALLENGER_KEY)
    }

    override fun isBagPriceCornEnabled(): Boolean {
        val variation =
            featureFlagHelperRef.get()?.getExperimentStatus(FEATURE_FLAG_BAG_PRICE_CORN_AA_TEST)
        // Same pattern: "challenger" gives true, while "control", null or any unknown key gives
        // false.
        return (variation != FEATURE_FLAG_BAG_PRICE_CORN_AA_CONTROL_KEY && variation == FEATURE_FLAG_BAG_PRICE_CORN_AA_CHALLENGER_KEY)
    }

    override fun getAcceleratedCheckoutAATestingVariation(): AbTestVariation? {
        // Returns the client's decision for the AA test as is, or null when the client has been
        // collected.
        return featureFlagHelperRef.get()
            ?.getExperimentDecision(FEATURE_FLAG_ACCELERATED_CHECKOUT_AA_TEST)
    }

    override fun getAcceleratedCheckoutABTestingVariation(): AbTestVariation? {
        return featureFlagHelperRef.get()
            ?.getExperimentDecision(FEATURE_FLAG_ACCELERATED_CHECKOUT_AB_TEST)
    }

    override fun isOOSFindSimilarBagEnabled(): Boolean {
        val variation =
            featureFlagHelperRef.get()?.getExperimentStatus(FEATURE_FLAG_OOS_FIND_SIMILAR_AA_TEST)
        // Here the control key is "control", and only "challenger_oos_find_similar" turns the
        // feature on.
        return (variation != FEATURE_FLAG_OOS_FIND_SIMILAR_AA_TEST_CONTROL_KEY && variation == FEATURE_FLAG_OOS_FIND_SIMILAR_AA_TEST_CHALLENGER_KEY)
    }

    override fun getTruncatedMessageTenderShiftVariation(): TruncatedMessageVariation? {
        val trunctaedMessageVariation =
            featureFlagHelperRef.get()
                ?.getExperimentStatus(FEATURE_FLAG_TRUNCATED_MESSAGE_ON_BAG)
        // A null status skips fromKey, so a missing variation stays null instead of being parsed.
        return if (trunctaedMessageVariation != null) {
            TruncatedMessageVariation.fromKey(trunctaedMessageVariation)
        } else {
            null
        }
    }

    /**
     * Uses isKeyActive rather than isFeatureEnabled, and still gives false when the client is
     * gone.
     */
    override fun isCartRefreshRequired(): Boolean =
        featureFlagHelperRef.get()?.isKeyActive(FEATURE_FLAG_CART_REFRESH) ?: false

    override fun isGatedProductsExperienceEnabled(): Boolean =
        featureFlagHelperRef.get()?.isKeyActive(FEATURE_FLAG_GATED_PRODUCT_ENABLED) ?: false

    override fun isSignInCTAOrderSummaryEnabled(): Boolean {
        val variation =
            featureFlagHelperRef.get()
                ?.getExperimentStatus(FEATURE_FLAG_CHANGE_SIGNIN_CTA_ORDER_SUMMARY_AA_TEST)
        // Only "sign_in_cta_order_summary_challenger" returns true. The control key, null and
        // unknown keys all return false.
        return (variation != FEATURE_FLAG_CHANGE_SIGNIN_CTA_ORDER_SUMMARY_AA_TEST_CONTROL_KEY && variation == FEATURE_FLAG_CHANGE_SIGNIN_CTA_ORDER_SUMMARY_AA_TEST_CHALLENGER_KEY)
    }
}
