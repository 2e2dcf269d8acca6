/*
 * Declares the analytics calls that checkout screens make for page views, rewards screens, plain
 * events, errors, checkout steps and placed orders. The five suspend members must be called from a
 * coroutine; trackEvent, trackError and trackErrorWithMessage are plain calls that can be made
 * from anywhere.
 */
package app.checkout.analytics

import com.braze.Braze
import com.valvirex.velmedex.domain.home.buy.cart.BagSellerType
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.domain.home.buy.checkout.review.model.CheckoutPlaceOrder
import com.valvirex.velmedex.domain.home.shared.rewards.model.RewardType
import app.account.session.LoggedStatusResolver
import result.ApiError

interface CheckoutAnalyticsTracker {

    suspend fun trackPageView(
        pageName: String,
        productCCIdApp: List<String>,
        productPageType: List<String>,
        loyaltyTierStatus: String?
    )

    suspend fun trackRewardsScreen(screen: String, rewardsType: RewardType?, loyaltyTierStatus: String)

    fun trackEvent(code: String, screen: String)

    fun trackError(errorCode: String, errorMessage: String, navigationFrom: String)

    fun trackErrorWithMessage(code: String, errorCode: String, errorMessage: String?, screen: String)

    /**
     * Takes the sign-in resolver itself rather than a status value, so the implementation decides
     * when to query it.
     */
    suspend fun trackCheckoutStep(checkoutStep: String, signedInStatusUseCase: LoggedStatusResolver)

    suspend fun trackScreenError(
        screen: String,
        error: ApiError,
        rewardsType: RewardType?,
        loyaltyTierStatus: String
    )

    /**
     * brazeEvent and loyaltyTierStatus are nullable, so an order can be reported without a Braze
     * instance or a known tier.
     */
    suspend fun trackPlaceOrder(
        order: CheckoutPlaceOrder,
        checkout: Checkout,
        bagSellerType: BagSellerType,
        brazeEvent: Braze?,
        loyaltyTierStatus: String?
    )
}
