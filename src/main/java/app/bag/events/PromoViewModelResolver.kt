/*
 * Picks the activity-scoped view model that backs a promo or rewards scenario, so fragments in the
 * same activity share one instance.
 */
package app.bag.events

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.wallet.rewards2.RewardsViewModel
import com.valvirex.velmedex.presentation.home.buy.bag.promo.PromoRewardsScenario
import com.valvirex.velmedex.presentation.home.buy.checkout.CheckoutSharedViewModel
import com.valvirex.velmedex.presentation.shared.BagViewModel

class PromoViewModelResolver {
    fun resolveViewModel(type: PromoRewardsScenario, ownerActivity: FragmentActivity): ViewModel {
        // The when covers every scenario value with no else branch, so adding a new scenario fails
        // compilation here until it is mapped.
        return when (type) {
            PromoRewardsScenario.PROMO_AND_REWARDS_CHECKOUT ->
                ViewModelProvider(ownerActivity).get(CheckoutSharedViewModel::class.java)
            PromoRewardsScenario.PROMO_CODES_MY_BAG ->
                ViewModelProvider(ownerActivity).get(BagViewModel::class.java)
            PromoRewardsScenario.PROMO_ADD_EXPIRED_CASH_CODE ->
                ViewModelProvider(ownerActivity).get(RewardsViewModel::class.java)
        }
    }
}
