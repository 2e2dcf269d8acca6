/*
 * Turns each bag tracker call into a concrete analytics event and hands it to AnalyticsStorage.
 * ShoppingBagEvent instances go through dispatchBagEvent, which stamps the optional page type and
 * name given to the constructor. Promo and enrollment events are logged exactly as built, and the
 * promos-displayed case goes through logView instead of logEvent. Reward types are mapped to the
 * event's own enum before logging, and the brand is read once when the tracker is created.
 */
package app.bag.events

import com.valvirex.velmedex.domain.home.shared.rewards.model.RewardType
import com.valvirex.velmedex.framework.home.buy.bag.analytics.BagScreen
import app.ui.BrandConfig
import app.analytics.ShoppingBagEvent
import app.analytics.page.AnalyticsEvent
import app.analytics.storage.AnalyticsStorage
import app.enrollment.EnrollmentAction

class BagEventTrackerImpl(
        private val analyticsService: AnalyticsStorage,
        private val pageType: String? = null,
        private val pageName: String? = null
) : BagEventTracker {
    /**
     * Captured once at construction; trackBrandNameShown reads its short name from this value.
     */
    private val brand = BrandConfig.getDefault().getBrand()

    /**
     * Null and any reward type not listed here both fall back to Point.
     */
    private fun mapRewardType(rewardsType: RewardType?): ShoppingBagEvent.RewardsType {
        return when (rewardsType) {
            RewardType.SUPER_CASH -> ShoppingBagEvent.RewardsType.SuperCash
            RewardType.GAP_CASH -> ShoppingBagEvent.RewardsType.GapCash
            RewardType.MTL -> ShoppingBagEvent.RewardsType.LoyaltyRewards
            RewardType.GAP_INC_CARD -> ShoppingBagEvent.RewardsType.GapCreditCardRewards
            else -> ShoppingBagEvent.RewardsType.Point
        }
    }

    /**
     * Page type and name are set only when they were given to the constructor; a null simply skips
     * that setter.
     */
    private fun BagEventTrackerImpl.dispatchBagEvent(bagEvent: ShoppingBagEvent) {
        if (pageType != null) {
            bagEvent.setPageType(pageType)
        }
        if (pageName != null) {
            bagEvent.setPageName(pageName)
        }
        analyticsService.logEvent(bagEvent)
    }

    private fun dispatchEvent(event: EnrollmentAction) {
        analyticsService.logEvent(event)
    }

    private fun dispatchPromoEvent(event: AnalyticsEvent) {
        analyticsService.logEvent(event)
    }

    /**
     * Logs a RedeemRewardsCancelTappedEvent, with the mapped reward type and the screen as its
     * source.
     */
    override fun trackRewardsViewed(screen: String, rewardsType: RewardType?) {
        dispatchBagEvent(ShoppingBagEvent.RedeemRewardsCancelTappedEvent(
                rewardsType = mapRewardType(rewardsType),
                source = screen
        ))
    }

    override fun trackPromoClicked(screen: String) {
        dispatchPromoEvent(AnalyticsEvent.RegisterTappedEvent(
                source = screen
        ))
    }

    override fun trackRewardsTapped(screen: String, rewardType: RewardType?) {
        dispatchBagEvent(ShoppingBagEvent.RedeemRewardsTappedEvent(
                rewardsType = mapRewardType(rewardType),
                source = screen
        ))
    }

    override fun trackBrandNameShown() {
        dispatchBagEvent(ShoppingBagEvent.AddPromosAndBonusCashEvent(brandName = brand.brandShortName))
    }

    override fun trackPromoViewed(screen: String) {
        dispatchPromoEvent(AnalyticsEvent.SignInTappedEvent(
                source = screen
        ))
    }

    override fun trackSavingsShown() {
        dispatchEvent(EnrollmentAction.BackEvent)
    }

    override fun trackCouponApplied(code: String, screen: String) {
        dispatchBagEvent(ShoppingBagEvent.CouponEnteredEvent(
                code = code,
                source = screen
        ))
    }

    override fun trackCouponRemoved(code: String, screen: String) {
        dispatchBagEvent(ShoppingBagEvent.CouponRemovedEvent(
                code = code,
                source = screen
        ))
    }

    /**
     * The pageType and pageName parameters shadow the constructor fields, so this view is tagged
     * with the caller's values rather than the tracker's.
     */
    override fun trackPromosDisplayed(screen: String, pageType: String, pageName: String) {
        analyticsService.logView(
                BagScreen.PromosAndBonusCashDisplayed(
                        screen,
                        pageType,
                        pageName)
        )
    }
}
