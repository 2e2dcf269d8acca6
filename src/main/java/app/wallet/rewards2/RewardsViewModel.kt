/*
 * A ViewModel that fetches a wallet for an entered code and reports the outcome through
 * SingleLiveData holders, each exposed as a read-only LiveData. addPromoCode collects the
 * RewardsService flow in viewModelScope and raises hasCodes for the duration of the collection. On
 * success it emits a refresh signal and then the wallet response. A poor-connection failure is
 * posted through the ErrorTriggerViewModel delegate together with a retry that re-runs the same
 * call, and any other failure becomes an error message. The remaining PromoCodeViewModel members
 * either forward to a DefaultPromoCodeViewModel or do nothing.
 */
package app.wallet.rewards2

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.util.postOrSetValue
import event.Event
import optimizely.OptimizelyClient
import app.promo.DefaultPromoCodeViewModel
import app.promo.PromoCodeViewModel
import resiliency.ErrorTriggerSource
import resiliency.ErrorTriggerViewModel
import resiliency.RetryableError
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import app.rewards2.RewardsService
import app.session.SingleLiveData
import com.valvirex.velmedex.domain.home.buy.checkout.model.Adjustment
import com.valvirex.velmedex.domain.home.profile.wallet.model.WalletResponse
import com.valvirex.velmedex.domain.home.profile.wallet.offers.model.MultiTenderOffersModel
import com.valvirex.velmedex.domain.home.shared.rewards.model.RewardType
import com.valvirex.velmedex.domain.home.shared.wallet.model.Wallet
import com.valvirex.velmedex.presentation.home.buy.rewards.PromoRewardsViewModel
import com.valvirex.mobile.gap.R
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class RewardsViewModel(
    private val pointsConversionUseCase: RewardsService,
    private val featureFlagHelper: OptimizelyClient
) : ViewModel(), PromoCodeViewModel, ErrorTriggerSource {

    // Signals
    private val refreshSignal = SingleLiveData<Unit>()
    val refreshSignalLive: LiveData<Unit> = refreshSignal

    // UI feedback
    private val errorMessageState = SingleLiveData<String>()
    val errorMessage: LiveData<String> = errorMessageState

    // Promo code API result
    private val walletResponseState = SingleLiveData<WalletResponse>()
    val walletResponse: LiveData<WalletResponse> = walletResponseState

    /**
     * Exposed as hasCodes: it is posted true when the fetch flow starts and false when it
     * completes, whether the flow succeeds, fails or is cancelled.
     */
    private val cardHolderState = SingleLiveData<Boolean>()
    private val rewardEventsState = SingleLiveData<PromoRewardsViewModel.UiState>()
    private val adjustmentsState = SingleLiveData<List<Adjustment>>()
    private val errorEventsState = SingleLiveData<Event<ApiError>>()
    private val walletState = SingleLiveData<Wallet>()
    /**
     * Set once in init and exposed as count, so count carries a string resource ID rather than a
     * number.
     */
    private val titleResId = SingleLiveData<Int>()

    // Delegated implementations
    private val tabDelegate = DefaultPromoCodeViewModel()
    private val walletDelegate = ErrorTriggerViewModel()

    /**
     * setValue is used here, so this runs synchronously at construction.
     */
    init {
        // Initialize the title resource
        titleResId.setValue(R.string.loyalty_promo_and_rewards_codes_title)
    }

    // PromoCodeViewModel implementation
    override val count: LiveData<Int> get() = titleResId
    override val hasCodes: LiveData<Boolean> get() = cardHolderState
    override val rewardEvents: LiveData<PromoRewardsViewModel.UiState> get() = rewardEventsState
    override val errorEvents2: LiveData<Event<ApiError>> get() = errorEventsState
    /**
     * offers comes from tabDelegate, unlike the other properties, which read this class's own
     * holders.
     */
    override val offers: LiveData<List<MultiTenderOffersModel>> get() = tabDelegate.offers
    override val adjustments: LiveData<List<Adjustment>> get() = adjustmentsState
    override val wallet: LiveData<Wallet> get() = walletState

    override fun addPromoCode(screen: String, code: String, promotionId: String?, rewardType: RewardType?) {
        // Collection is cancelled when the ViewModel is cleared, and onCompletion then posts
        // false.
        viewModelScope.launch {
            pointsConversionUseCase
                .fetchWallet(code)
                .onStart { cardHolderState.postValue(true) }
                .onCompletion { cardHolderState.postValue(false) }
                .collect { result ->
                    when (result) {
                        is Success -> {
                            // collect runs in the launching coroutine's context, which is
                            // viewModelScope's main dispatcher, so setValue is safe here. The
                            // refresh signal is emitted before the wallet response.
                            refreshSignal.setValue(Unit)
                            walletResponseState.postOrSetValue(result.data)
                        }
                        is Failure -> {
                            // Explicitly handle network errors by triggering the retry UI.
                            // All other error types will be handled by the general block.
                            if (result.error is ApiError.PoorConnectionError) {
                                // The retry lambda calls addPromoCode again with the same
                                // arguments, starting a new coroutine and a fresh flow. Another
                                // poor connection posts a further retryable error.
                                retryWithError(result.error) {
                                    addPromoCode(screen, code, promotionId, rewardType)
                                }
                            } else {
                                // A failure whose message is null produces an empty string here.
                                errorMessageState.setValue(extractErrorMessage(result.error))
                            }
                        }
                    }
                }
        }
    }

    /**
     * Removing a code has no effect; trackPromoCode below is likewise empty.
     */
    override fun removePromoCode(code: String, promotionId: String?, rewardType: RewardType?) { /* intentionally empty */ }

    override fun trackPromoCode(screen: String, code: String) {
        /* no-op */
    }

    /**
     * These two calls affect only the delegate's state, not the holders declared in this class.
     */
    override fun markDismissed() = tabDelegate.markDismissed()
    override fun clearState() = tabDelegate.clearState()

    // ErrorTriggerSource delegations
    override val errorEvents: LiveData<RetryableError>
        get() = walletDelegate.errorEvents

    /**
     * Errors posted here reach observers of errorEvents together with their retry action.
     */
    fun retryWithError(error: ApiError, retryAction: () -> Unit) =
        walletDelegate.postError(error, retryAction)

    private fun extractErrorMessage(error: ApiError): String =
        error.message ?: ""
}
