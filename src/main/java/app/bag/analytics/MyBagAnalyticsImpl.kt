/*
 * Turns bag-screen interactions into event objects and hands each one to the injected
 * AnalyticsStorage through logEvent. ShoppingBagEvent instances go through a sendEvent overload
 * that first stamps a page name built from the configured brand, and AnalyticsEvent instances are
 * logged unchanged. The experiment-exposure, accelerated-checkout and merge-bag calls use logEvent
 * directly, so they skip that stamping. Reward types are mapped by toRewardsType, and null or
 * unlisted types are reported as points.
 */
package app.bag.analytics

import app.analytics.AcceleratedCheckoutEvent
import app.analytics.MergeBagEvent
import app.analytics.ShoppingBagEvent
import app.analytics.storage.AnalyticsStorage
import app.analytics3.AnalyticsEvent
import app.core.Brand
import app.ui.BrandConfig
import com.valvirex.velmedex.domain.Brand as ProductBrand
import checkout.mapper.toAnalyticsDiscountModel
import com.valvirex.velmedex.domain.home.shared.rewards.model.RewardType
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel.MyBagUIProductItem
import com.newrelic.agent.android.instrumentation.Instrumented
import result.ApiError
import experiments.AbTestVariation

@Instrumented
class MyBagAnalyticsImpl(private val analyticsService: AnalyticsStorage) : MyBagAnalytics {

    /**
     * The default brand is looked up once, when the instance is built. It is then reused for every
     * page name and brand-tagged event this instance sends.
     */
    private val brandConfig = BrandConfig.getDefault().getBrand()

    /**
     * This overload is chosen by the event's static type. It changes the event before logging it:
     * a brand short name of "X" gives the page name "X:buy:ShoppingBag".
     */
    private fun sendEvent(event: ShoppingBagEvent) {
        event.setPageName("${brandConfig.brandShortName}:buy:ShoppingBag")
        analyticsService.logEvent(event)
    }

    /**
     * AnalyticsEvent values are logged as given, with no page name set here.
     */
    private fun sendEvent(event: AnalyticsEvent) {
        analyticsService.logEvent(event)
    }

    /**
     * The else branch covers both a null reward type and any RewardType constant not listed above.
     * Both are reported as Point.
     */
    private fun toRewardsType(rewardType: RewardType?) = when (rewardType) {
        RewardType.SUPER_CASH -> ShoppingBagEvent.RewardsType.SuperCash
        RewardType.GAP_CASH -> ShoppingBagEvent.RewardsType.GapCash
        RewardType.GAP_INC_CARD -> ShoppingBagEvent.RewardsType.GapCreditCardRewards
        RewardType.MTL -> ShoppingBagEvent.RewardsType.LoyaltyRewards
        else -> ShoppingBagEvent.RewardsType.Point
    }

    override fun trackRedeemRewardsCancelTapped(screen: String, rewardsType: RewardType?) {
        sendEvent(
            ShoppingBagEvent.RedeemRewardsCancelTappedEvent(
                toRewardsType(rewardsType),
                screen
            )
        )
    }

    override fun trackPromoCodeApplied(code: String, screen: String) {
        sendEvent(ShoppingBagEvent.CouponAppliedEvent(code, screen))
    }

    override fun trackRedeemRewardsTapped(screen: String, rewardType: RewardType?) {
        sendEvent(
            ShoppingBagEvent.RedeemRewardsTappedEvent(
                toRewardsType(rewardType),
                screen
            )
        )
    }

    /**
     * A null errorMessage is replaced by a fixed fallback sentence, so the event always carries a
     * non-null message.
     */
    override fun trackPromoCodeError(code: String, errorCode: String, errorMessage: String?, screen: String) {
        sendEvent(
            ShoppingBagEvent.CouponDeniedEvent(
                code,
                errorCode,
                errorMessage ?: "We are unable to apply this code right now.",
                screen
            )
        )
    }

    /**
     * Calls logEvent directly rather than sendEvent, so no bag page name is applied to this event.
     */
    override fun trackExperimentExposure(experimentIdVariationId: AbTestVariation) {
        analyticsService.logEvent(ShoppingBagEvent.CertonaABTestingEvent(experimentIdVariationId))
    }

    override fun trackRewardsRedemptionSuccess(screen: String, rewardsType: RewardType?) {
        sendEvent(
            ShoppingBagEvent.RewardsRedemptionSuccessEvent(
                toRewardsType(rewardsType),
                screen
            )
        )
    }

    /**
     * The numeric error code is sent as a string. A null error message falls back to the same text
     * used for promo code errors.
     */
    override fun trackRewardsRedemptionFailure(screen: String, error: ApiError, rewardsType: RewardType?) {
        sendEvent(
            ShoppingBagEvent.RewardsRedemptionFailureEvent(
                error.code.toString(),
                error.message ?: "We are unable to apply this code right now.",
                screen,
                toRewardsType(rewardsType),
            )
        )
    }

    /**
     * The boolean becomes one of two labels: true gives "PreApproved" and false gives "Generic".
     */
    override fun trackPageView(pageType: String, pageName: String, preApproved: Boolean, assetSiteCode: String) {
        sendEvent(
            AnalyticsEvent.SavingsCalculatorShown(
                pageType = pageType,
                pageName = pageName,
                cardholderStates = if (preApproved) "PreApproved" else "Generic",
                assetSiteCodeApp = assetSiteCode
            )
        )
    }

    /**
     * The screen is always reported as "Bag", and preApproved is turned into a label the same way
     * as in trackPageView.
     */
    override suspend fun trackSavingsAmount(savingsAmount: String, preApproved: Boolean) {
        sendEvent(
            AnalyticsEvent.ApplyCreditCardTappedFromSavingsCalculator(
                screen = "Bag",
                cardSavingsAmount = savingsAmount,
                cardholderStates = if (preApproved) "PreApproved" else "Generic",
            )
        )
    }

    /**
     * The shown and tapped calls log different event classes. Both are tagged with the configured
     * app brand, not with a product's brand.
     */
    override fun trackBrandExperimentShown(experimentIdVariationId: AbTestVariation) {
        analyticsService.logEvent(
            AcceleratedCheckoutEvent.AcceleratedCheckoutAAVariationEvent(
                brandConfig.brandShortName,
                experimentIdVariationId
            )
        )
    }

    override fun trackBrandExperimentTapped(experimentIdVariationId: AbTestVariation) {
        analyticsService.logEvent(
            AcceleratedCheckoutEvent.AcceleratedCheckoutVariationEvent(
                brandConfig.brandShortName,
                experimentIdVariationId
            )
        )
    }

    override fun trackBagViewed() {
        analyticsService.logEvent(MergeBagEvent.MergeBagMessageShownEvent(brandConfig.brandShortName))
    }

    /**
     * Maps the product's own brand, not the app's configured brand, to a short name. Four cases
     * reuse Brand entries and two return fixed strings. As a when expression with no else branch,
     * it must cover every ProductBrand case to compile.
     */
    private fun MyBagUIProductItem.brandShortName() = when (brand) {
        ProductBrand.CountryUnknown -> Brand.GAP.brandShortName
        ProductBrand.CountryOn -> Brand.OldNavy.brandShortName
        ProductBrand.AtBrand -> Brand.Athleta.brandShortName
        ProductBrand.BrBrand -> Brand.BananaRepublic.brandShortName
        ProductBrand.GpFsBrand -> "ACMEFS"
        ProductBrand.BrFsBrand -> "BRFS"
    }

    /**
     * A non-null sale price takes precedence. Otherwise the regular price is reported.
     */
    private fun MyBagUIProductItem.priceText() =
        salePrice?.toString() ?: price.toString()

    /**
     * Each attribute is wrapped in a one-element list. A null size gives an empty list instead,
     * and it is passed twice. A null styleId becomes an empty-string entry. So for a sizeless
     * item, the size lists are shorter than the others. The three discount lists come from
     * toAnalyticsDiscountModel.
     */
    override fun trackProductInBag(item: MyBagUIProductItem) {
        val discountObject = item.toAnalyticsDiscountModel()
        sendEvent(
            ShoppingBagEvent.ProductEvent.SaveForLaterRemovedEvent(
                listOf(item.isDralatixEnabled.toString()),
                listOf(item.brandShortName()),
                listOf(item.name),
                listOf(item.priceText()),
                listOf(item.colorName),
                listOfNotNull(item.size),
                listOf(item.styleId ?: ""),
                listOfNotNull(item.size),
                listOf(item.quantity.toString()),
                listOf(item.skuId),
                discountObject.lineAndBrandLevelDiscount,
                discountObject.orderLevelDiscount,
                discountObject.plccLevelDiscount
            )
        )
    }

    /**
     * Sends a single shared event object through the ShoppingBagEvent overload. Because
     * setPageName changes that object, the same instance is stamped again on every call.
     */
    override fun trackEmptyBagViewed() {
        sendEvent(
            ShoppingBagEvent.UndoProductRemovalEvent
        )
    }

}
