/*
 * Turns checkout tracker calls into analytics events on AnalyticsStorage. Some methods build a
 * typed CheckoutEvent directly, while page views and placed orders go through log, which wraps a
 * name and key-value pairs in a private ActionEvent. log adds page_type_app set to Checkout and
 * drops pairs whose value is null. Both reward events share one translation from the domain
 * RewardType.
 */
package app.checkout.analytics

import analytics.checkout.CheckoutEvent
import analytics3.ActionEvent
import app.account.session.LoggedStatusResolver
import app.analytics.storage.AnalyticsStorage
import com.braze.Braze
import com.valvirex.velmedex.domain.home.buy.cart.BagSellerType
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.domain.home.buy.checkout.review.model.CheckoutPlaceOrder
import com.valvirex.velmedex.domain.home.shared.rewards.model.RewardType
import result.ApiError

/**
 * Logs the checkout's tracker calls through analyticsService. Steps, promo codes, rewards and errors
 * go out as the app's CheckoutEvent types; the page view and the placed order as one event with
 * their plain values. It serves the checkout stepper while CheckoutAnalyticsTracker2 (the full
 * tracker: Braze, brand-split order totals, page names) is out of the build.
 */
class CheckoutEventsLogger(private val analyticsService: AnalyticsStorage) : CheckoutAnalyticsTracker {

    /**
     * Minimal ActionEvent that carries whatever name and property map log builds.
     */
    private class CheckoutLogEvent(override val name: String, override val properties: Map<String, Any>) : ActionEvent

    private fun log(name: String, vararg properties: Pair<String, Any?>) {
        // Nulls are filtered before the maps are joined, e.g. loyaltyTierStatus = null leaves
        // loyalty_tier_status_app out instead of sending null. Later pairs win on equal keys, so a
        // caller passing page_type_app would replace Checkout.
        analyticsService.logEvent(
            CheckoutLogEvent(name, mapOf("page_type_app" to "Checkout") + properties.mapNotNull { (k, v) -> v?.let { k to it } })
        )
    }

    /**
     * Any reward type not listed, including null, is reported as Point.
     */
    private fun mapRewardType(rewardsType: RewardType?) = when (rewardsType) {
        RewardType.GAP_CASH -> CheckoutEvent.RewardsType.GapCash
        RewardType.SUPER_CASH -> CheckoutEvent.RewardsType.SuperCash
        RewardType.GAP_INC_CARD -> CheckoutEvent.RewardsType.GapCreditCardRewards
        RewardType.MTL -> CheckoutEvent.RewardsType.LoyaltyRewards
        else -> CheckoutEvent.RewardsType.Point
    }

    /** The shopper tapped PayPal (PayPalCheckoutManager, before the PayPal sheet opens). */
    fun trackBagView() = log("PayPal Tapped")

    /**
     * The two lists are put into the map as lists, not joined into strings.
     */
    override suspend fun trackPageView(
        pageName: String,
        productCCIdApp: List<String>,
        productPageType: List<String>,
        loyaltyTierStatus: String?
    ) = log("Page Viewed", "page_name_app" to pageName, "product_cc_id_app" to productCCIdApp,
        "product_page_type_app" to productPageType, "loyalty_tier_status_app" to loyaltyTierStatus)

    /**
     * The screen and tier are passed as given, with the reward type mapped by mapRewardType.
     */
    override suspend fun trackRewardsScreen(screen: String, rewardsType: RewardType?, loyaltyTierStatus: String) =
        analyticsService.logEvent(CheckoutEvent.RewardsRedemptionSuccess(loyaltyTierStatus, mapRewardType(rewardsType), screen))

    /**
     * The code is reported as a coupon application on the given screen.
     */
    override fun trackEvent(code: String, screen: String) =
        analyticsService.logEvent(CheckoutEvent.CouponApplied(couponId = code, screenApp = screen))

    override fun trackError(errorCode: String, errorMessage: String, navigationFrom: String) =
        analyticsService.logEvent(CheckoutEvent.PaymentErrorViewed(errorCode, errorMessage, navigationFrom))

    /**
     * A missing message is sent as an empty reason.
     */
    override fun trackErrorWithMessage(code: String, errorCode: String, errorMessage: String?, screen: String) =
        analyticsService.logEvent(CheckoutEvent.CouponDenied(couponId = code, errorCode = errorCode, reason = errorMessage.orEmpty(), screenApp = screen))

    /**
     * The logged status is fetched from the resolver on each call and sent as its toString().
     */
    override suspend fun trackCheckoutStep(checkoutStep: String, signedInStatusUseCase: LoggedStatusResolver) =
        analyticsService.logEvent(CheckoutEvent.CheckoutStepViewed(checkoutStep, signedInStatusUseCase.getLoggedStatus().toString()))

    /**
     * The error code is turned into a string, a null message becomes an empty reason, and the
     * reward type is mapped as in trackRewardsScreen.
     */
    override suspend fun trackScreenError(screen: String, error: ApiError, rewardsType: RewardType?, loyaltyTierStatus: String) =
        analyticsService.logEvent(
            CheckoutEvent.RewardsRedemptionFailure(
                errorCode = error.code.toString(),
                loyaltyTierStatus = loyaltyTierStatus,
                reason = error.message.orEmpty(),
                screen = screen,
                rewardsType = mapRewardType(rewardsType)
            )
        )

    /**
     * SKUs and quantities go out as parallel lists in productsAnalytics order, so two products
     * give two two-element lists. Totals are sent through toString(), the seller type as its enum
     * name, and a null tier status is dropped.
     */
    override suspend fun trackPlaceOrder(
        order: CheckoutPlaceOrder,
        checkout: Checkout,
        bagSellerType: BagSellerType,
        brazeEvent: Braze?,
        loyaltyTierStatus: String?
    ) = log("Order Completed", "order_id_app" to order.id, "sku_app" to order.productsAnalytics.map { it.sku },
        "quantity_app" to order.productsAnalytics.map { it.quantity.toString() },
        "revenue_app" to checkout.orderSummary.total.toString(), "order_tax_app" to checkout.orderSummary.estimatedTax.toString(),
        "order_shipping_app" to checkout.orderSummary.shipping.toString(), "order_seller_type_app" to bagSellerType.name,
        "loyalty_tier_status_app" to loyaltyTierStatus)
}
