/*
 * Declares the promo-code operations a screen can call and the LiveData streams it observes for
 * wallet, offers, adjustments, rewards, errors, code presence and count. Each operation returns
 * Unit, so implementations report their results only through these streams.
 */
package app.promo

import androidx.lifecycle.LiveData
import com.valvirex.velmedex.domain.home.buy.checkout.model.Adjustment
import com.valvirex.velmedex.domain.home.profile.wallet.offers.model.MultiTenderOffersModel
import com.valvirex.velmedex.domain.home.shared.rewards.model.RewardType
import com.valvirex.velmedex.domain.home.shared.wallet.model.Wallet
import com.valvirex.velmedex.presentation.home.buy.rewards.PromoRewardsViewModel
import result.ApiError
import event.Event

interface PromoCodeViewModel {
    /**
     * promotionId and rewardType default to null, so callers may pass only the screen and the
     * code.
     */
    fun addPromoCode(
        screen: String,
        code: String,
        promotionId: String? = null,
        rewardType: RewardType? = null
    )

    /**
     * As with adding, promotionId and rewardType default to null.
     */
    fun removePromoCode(
        code: String,
        promotionId: String? = null,
        rewardType: RewardType? = null
    )

    fun clearState()

    fun markDismissed()
    fun trackPromoCode(screen: String, code: String)

    val wallet: LiveData<Wallet>
    val offers: LiveData<List<MultiTenderOffersModel>>
    val adjustments: LiveData<List<Adjustment>>
    val rewardEvents: LiveData<PromoRewardsViewModel.UiState>
    /**
     * Errors arrive wrapped in Event.
     */
    val errorEvents2: LiveData<Event<ApiError>>
    val hasCodes: LiveData<Boolean>
    val count: LiveData<Int>
}
