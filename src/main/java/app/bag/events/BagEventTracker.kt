/*
 * Declares the analytics calls for bag screens: rewards, promo, coupon, brand-name and savings
 * events, most tagged with their source screen, plus a promos-displayed view.
 */
package app.bag.events

import com.valvirex.velmedex.domain.home.shared.rewards.model.RewardType

interface BagEventTracker {
    fun trackRewardsViewed(screen: String, rewardsType: RewardType?)
    fun trackPromoClicked(screen: String)
    fun trackRewardsTapped(screen: String, rewardType: RewardType?)
    fun trackBrandNameShown()
    fun trackPromoViewed(screen: String)
    fun trackSavingsShown()
    fun trackCouponApplied(code: String, screen: String)
    fun trackCouponRemoved(code: String, screen: String)
    fun trackPromosDisplayed(screen: String, pageType: String, pageName: String)
}
