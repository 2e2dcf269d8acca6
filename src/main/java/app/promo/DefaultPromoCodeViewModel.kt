package app.promo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.session.SingleLiveData
import com.valvirex.velmedex.domain.home.buy.checkout.model.Adjustment
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.domain.home.profile.wallet.offers.model.MultiTenderOffersModel
import com.valvirex.velmedex.domain.home.shared.rewards.model.RewardType
import com.valvirex.velmedex.domain.home.shared.wallet.model.Wallet
import com.valvirex.velmedex.presentation.home.buy.rewards.PromoRewardsViewModel
import result.ApiError
import event.Event

/**
 * Default implementation of PromoCodeViewModel using LiveData.
 */
class DefaultPromoCodeViewModel : PromoCodeViewModel {

    // Private MutableLiveData for internal updates
    private val _adjustments = MutableLiveData<Checkout>()

    // Public LiveData exposure (immutable)
    override val adjustments: LiveData<List<Adjustment>> = _adjustments.map { checkout ->
        extractAdjustments(checkout)
    }

    // Track applied codes to prevent duplicates
    private val appliedCodes = HashSet<String>()

    // Internal state
    private var hasPendingChanges: Boolean = false

    override fun addPromoCode(
        screen: String,
        code: String,
        promotionId: String?,
        rewardType: RewardType?
    ) {
    }

    override fun removePromoCode(
        code: String,
        promotionId: String?,
        rewardType: RewardType?
    ) {
    }

    // Mutable LiveData for count
    private val _count = SingleLiveData<Int>()
    override val count: LiveData<Int> = _count

    // Mutable LiveData for hasCodes
    private val _hasCodes = SingleLiveData<Boolean>()
    override val hasCodes: LiveData<Boolean> = _hasCodes

    // LiveData for rewards (reactive state)
    private val _rewards = SingleLiveData<PromoRewardsViewModel.UiState>()
    override val rewardEvents: LiveData<PromoRewardsViewModel.UiState> = _rewards

    // LiveData for errors (error event bus)
    private val _errors = SingleLiveData<Event<ApiError>>()
    override val errorEvents2: LiveData<Event<ApiError>> = _errors

    // LiveData for wallet state
    private val _wallet = MutableLiveData<Wallet>()
    override val wallet: LiveData<Wallet> = _wallet

    // LiveData for offers state
    private val _offers = MutableLiveData<List<MultiTenderOffersModel>>()
    override val offers: LiveData<List<MultiTenderOffersModel>> = _offers

    /**
     * Helper to extract adjustments from checkout state.
     */
    private fun extractAdjustments(checkout: Checkout): List<Adjustment> {
        // Runs whenever _adjustments is set; the mapped LiveData emits only while it has an active
        // observer.
        return checkout.adjustments
    }

    override fun clearState() {
    }

    /**
     * Sets the flag to true even when no code is applied, unlike the add and remove paths, which
     * derive it from appliedCodes.
     */
    override fun markDismissed() {
        hasPendingChanges = true
    }

    override fun trackPromoCode(screen: String, code: String) {
    }

    // Internal methods for VM update
    fun addAppliedCode(code: String) {
        // A repeated code is ignored and leaves hasPendingChanges as it was.
        if (!appliedCodes.contains(code)) {
            appliedCodes.add(code)
            // Always true here, since a code was just added.
            hasPendingChanges = appliedCodes.isNotEmpty()
        }
    }

    /**
     * Removing a code that is not present still recomputes the flag, so the call is harmless but
     * not a no-op.
     */
    fun removeAppliedCode(code: String) {
        appliedCodes.remove(code)
        hasPendingChanges = appliedCodes.isNotEmpty()
    }
}
