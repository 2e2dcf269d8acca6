/*
 * Rebuilds TallaVanActivityArguments from the extras of the intent that launched TallaVanActivity,
 * reading each field under a fixed string key. The key names and types must match the ones the
 * launching side writes. Required fields throw IllegalStateException with the field name when they
 * are missing. Three parcelables are optional and stay null, and the backorder flag defaults to
 * false.
 */
package tallavan

import app.ui.util.getParcelableCompat
import app.ui.util.getSerializableCompat
import app.checkout.model.TallaVanActivityArguments
import com.valvirex.velmedex.domain.home.buy.cart.BagSellerType
import com.valvirex.velmedex.framework.dynamiccontent.model.DynamicContentModelParcelable
import com.valvirex.velmedex.presentation.home.buy.checkout.TallaVanNavigation
import com.valvirex.velmedex.presentation.home.buy.checkout.model.AfterpayCopyStateParcelable
import com.valvirex.velmedex.presentation.home.buy.checkout.model.BagTypeParcelable
import com.valvirex.velmedex.presentation.home.buy.checkout.model.CheckoutAnalyticsInfoParcelable
import com.valvirex.velmedex.presentation.home.buy.checkout.model.CheckoutGroupItemListParcelable
import com.valvirex.velmedex.presentation.home.buy.checkout.model.CheckoutParcelable
import com.valvirex.velmedex.presentation.home.buy.checkout.model.PointsConversionItemListParcelable
import com.valvirex.velmedex.presentation.home.buy.checkout.model.SimpleStoreInfoParcelable
import com.valvirex.velmedex.presentation.home.buy.tallavan.TallaVanActivity

/**
 * Extension on the activity, so it must run only after an intent is set, such as during onCreate;
 * any missing required extra stops it at once.
 */
fun TallaVanActivity.buildCheckoutState(): TallaVanActivityArguments {
    // A null intent and an intent without extras both end here with the same exception.
    val bundle = this.intent?.extras ?: throw IllegalStateException("Activity $this has a null Intent")
    // pointConversionList, afterPayDynamicContent and payPalDynamicContent may be null, and
    // isThereBackorderCartItem is false when absent; each other field throws if its key is absent
    // or holds null.
    return TallaVanActivityArguments(
        checkoutInfo = bundle.getParcelableCompat("checkout_info", CheckoutParcelable::class.java)
            ?: throw IllegalStateException("checkoutInfo is null"),
        storesInfo = bundle.getParcelableCompat("stores_info", SimpleStoreInfoParcelable::class.java)
            ?: throw IllegalStateException("storesInfo is null"),
        checkoutNavigation = bundle.getSerializableCompat("checkout_navigation", TallaVanNavigation::class.java)
            ?: throw IllegalStateException("checkoutNavigation is null"),
        productsAnalyticsInfo = bundle.getParcelableCompat("products_analytics_info", CheckoutAnalyticsInfoParcelable::class.java)
            ?: throw IllegalStateException("productsAnalyticsInfo is null"),
        bagType = bundle.getParcelableCompat("bag_type", BagTypeParcelable::class.java)
            ?: throw IllegalStateException("bagType is null"),
        pointConversionList = bundle.getParcelableCompat("point_conversion_list", PointsConversionItemListParcelable::class.java),
        afterPayDynamicContent = bundle.getParcelableCompat("afterpay_dynamic_content", DynamicContentModelParcelable::class.java),
        payPalDynamicContent = bundle.getParcelableCompat("paypal_dynamic_content", DynamicContentModelParcelable::class.java),
        afterpayCopyStateParcelable = bundle.getParcelableCompat("afterpay_copy_state", AfterpayCopyStateParcelable::class.java)
            ?: throw IllegalStateException("afterpayCopyStateParcelable is null"),
        isThereBackorderCartItem = bundle.getBoolean("is_there_backorder_cart_item", false),
        bagSellerType = bundle.getSerializableCompat("bag_seller_type", BagSellerType::class.java)
            ?: throw IllegalStateException("bagSellerType is null"),
        checkoutGroups = bundle.getParcelableCompat("checkout_groups", CheckoutGroupItemListParcelable::class.java)
            ?: throw IllegalStateException("checkoutGroups is null")
    )
}
