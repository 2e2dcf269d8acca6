/*
 * Declares the analytics calls the bag screen makes to report rewards redemption, promo code
 * outcomes, experiment exposure, savings-calculator actions and bag and product views. Callers may
 * omit the reward type on the rewards methods, since it defaults to null. trackSavingsAmount is
 * the only suspend member, so it must be called from a coroutine.
 */
package app.bag.analytics

import com.valvirex.velmedex.domain.home.shared.rewards.model.RewardType
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel.MyBagUIProductItem
import result.ApiError
import experiments.AbTestVariation

interface MyBagAnalytics {
  fun trackRedeemRewardsCancelTapped(screen: String, rewardsType: RewardType? = null)

  fun trackPromoCodeApplied(code: String, screen: String)

  fun trackRedeemRewardsTapped(screen: String, rewardType: RewardType? = null)

  /**
   * errorMessage may be null; code and errorCode may not.
   */
  fun trackPromoCodeError(code: String, errorCode: String, errorMessage: String?, screen: String)

  fun trackExperimentExposure(experimentIdVariationId: AbTestVariation)

  fun trackRewardsRedemptionSuccess(screen: String, rewardsType: RewardType? = null)

  fun trackRewardsRedemptionFailure(screen: String, error: ApiError, rewardsType: RewardType? = null)

  fun trackPageView(pageType: String, pageName: String, preApproved: Boolean, assetSiteCode: String)

  suspend fun trackSavingsAmount(savingsAmount: String, preApproved: Boolean)

  fun trackBrandExperimentShown(experimentIdVariationId: AbTestVariation)

  fun trackBrandExperimentTapped(experimentIdVariationId: AbTestVariation)

  fun trackBagViewed()

  fun trackProductInBag(item: MyBagUIProductItem)

  fun trackEmptyBagViewed()
}
