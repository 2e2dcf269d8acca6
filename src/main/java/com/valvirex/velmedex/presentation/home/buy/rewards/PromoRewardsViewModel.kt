package com.valvirex.velmedex.presentation.home.buy.rewards

import android.text.Spannable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvirex.velmedex.data.home.buy.model.AppliedPromo
import com.valvirex.velmedex.domain.home.buy.checkout.model.Adjustment
import com.valvirex.velmedex.domain.home.profile.wallet.offers.model.MultiTenderOffersModel
import com.valvirex.velmedex.domain.home.shared.wallet.model.Wallet
import com.valvirex.velmedex.presentation.home.buy.bag.promo.PromoRewardsScenario
import com.valvirex.velmedex.presentation.home.buy.rewards.model.PromoRewardsModel
import com.valvirex.mobile.gap.R
import event.Event
import optimizely.OptimizelyClient
import com.valvirex.wallet.barclays.app.presentation.common.forms.validations.FieldType as FieldType2
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import app.promos.view.PromoRewardsMapper
import promotext.PromoTextHelper
import promotion2.PromotionDescriptionLoader
import resiliency.ErrorTriggerSource
import resiliency.ErrorTriggerViewModel
import resiliency.RetryableError
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import app.core.util.intOrZero

class PromoRewardsViewModel(
    private val getPromotionDescriptionUseCase: PromotionDescriptionLoader,
    private val promotionDescriptionUIMapper: PromoTextHelper,
    private val uiMapper: PromoRewardsMapper,
    private val promoRewardsScenario: PromoRewardsScenario,
    private val featureFlagHelper: OptimizelyClient
) : ViewModel(), ErrorTriggerSource {

    private val errorTriggerViewModel: ErrorTriggerViewModel = ErrorTriggerViewModel()

    private val promoCodeNotEmpty: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Armed by setPendingPromoCode and cleared by whichever comes first, an adjustments update or
     * an apply error. The compareAndSet on both paths means one apply yields either a redeemed
     * state or an error state, never both.
     */
    private val awaitingApplyResult: AtomicBoolean = AtomicBoolean(false)
    /**
     * first is the code shown in the redeemed state; second is passed to getRedeemedMessage.
     */
    private var pendingPromoCode: Pair<String, String>? = null

    /**
     * Adjustments applied
     */
    private var adjustments: List<Adjustment> = mutableListOf()

    /**
     * Holds the logic to manage the UI states
     */
    private val uiState: MediatorLiveData<UiState> = MediatorLiveData<UiState>()

    /**
     * Flag to indicate if there are removed [Adjustment]
     */
    private val hasRemovedAdjustments: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Used to expose the promo whose description couldn't be loaded
     */
    private val appliedPromo: MutableLiveData<AppliedPromo> = MutableLiveData()

    /**
     * used to gather the multiTender offers in order to display the adjustments
     */
    private var multiTenderOffers: List<MultiTenderOffersModel>? = null

    /**
     * used to gather the wallet for the applied promos.
     *
     * @param wallet the current [Wallet].
     */
    fun setWallet(wallet: Wallet?) {
        this.wallet = wallet
    }

    /**
     * Read only when adjustments update, so setting it alone doesn't refresh the UI.
     */
    private var wallet: Wallet? = null

    /**
     * used to gather the multi tender offers list.
     *
     * @param multiTenderOffers list of [MultiTenderOffersModel].
     */
    fun setMultiTenderOffers(multiTenderOffers: List<MultiTenderOffersModel>?) {
        // Like wallet, this is read only on the next adjustments update.
        this.multiTenderOffers = multiTenderOffers
    }

    // Only these error codes carry a server message that may be shown to the user
    private fun extractErrorMessage(error: ApiError): String? = (error as? ApiError.GenericError)
        ?.takeIf { it.code in listOf(1008, 1021, 1043, 1030, 1057, 1064, 1065, 1066) }
        ?.message

    private fun buildInlineError(serverError: String?) = UiState.OnPromoCodeInlineError(
        serverError ?: uiMapper.getDefaultErrorMessage()
    )

    /**
     * The red banner is suppressed only for 1066.
     */
    private fun buildNotificationError(errorCode: Int, serverError: String?) = UiState.OnPromoCodeNotificationError(
        message = serverError ?: uiMapper.getDefaultErrorMessage(),
        showRedBanner = !(errorCode == 1066)
    )

    private fun isFeatureFlagEnabled(): Boolean = featureFlagHelper.isExperimentRunning

    fun setPendingPromoCode(codeInfo: Pair<String, String>? = null) {
        // A null argument keeps any earlier pending code but still arms the flag, so the next
        // update can report that older code.
        codeInfo?.let { pendingPromoCode = it }
        awaitingApplyResult.set(true)
    }

    private fun updateAdjustments(onAdjustmentsUpdated: LiveData<List<Adjustment>>, adjustments: List<Adjustment>) {
        // The first update seeds the stored list. Later updates never replace it, so each
        // comparison is against that first snapshot.
        if (this.adjustments.isEmpty()) {
            this.adjustments = onAdjustmentsUpdated.value?.toMutableList() ?: mutableListOf()
        } else {
            // A null list counts as size 0. The flag is written once per item, so the last item in
            // the new list decides its final value.
            if (this.adjustments.size.intOrZero() < onAdjustmentsUpdated.value?.size.intOrZero()) {
                onAdjustmentsUpdated.value?.forEach { adjustment ->
                    hasRemovedAdjustments.value = !(this.adjustments.contains(adjustment))
                }
            }
        }
        // Every "-" is stripped, so a total text like "-10.00" is shown as "10.00".
        val amount = uiMapper.getTotalDiscountText(adjustments).replace("-", "")
        val isContentPromoCodeVisible = uiMapper.hasAdjustments(adjustments)
        val appliedPromos = uiMapper.buildPromoRewardsList(adjustments, wallet)
        val appliedPromoItem = uiMapper.buildWalletPromoItems(adjustments, wallet, multiTenderOffers, promoRewardsScenario)
        val isPromosAppliedHeadlineVisible = uiMapper.isNotAthletaOrNull()
        val isContentOfferCarouselVisible = uiMapper.isPromoAndRewardsCheckout(promoRewardsScenario)
        val promoValueStyle = uiMapper.getPromoTextStyle(isContentPromoCodeVisible)
        uiState.value =
            UiState.OnDataUpdate(
                appliedValueString = amount,
                appliedPromos = appliedPromos,
                availableBonusCash = appliedPromoItem,
                isPromosAppliedHeadlineVisible = isPromosAppliedHeadlineVisible,
                isContentPromoCodeVisible = isContentPromoCodeVisible,
                isContentOfferCarouselVisible = isContentOfferCarouselVisible,
                promoValueStyle = promoValueStyle
            )
        // Emitted after OnDataUpdate so the redeemed state is the last value observers see for
        // this update. Only one update per armed apply gets here.
        if (awaitingApplyResult.compareAndSet(true, false)) {
            val pendingData = pendingPromoCode
            // With no pending code the redeemed state carries an empty code.
            val redeemCode = pendingData?.first.orEmpty()
            val promoAmount = uiMapper.getRedeemedMessage(pendingData?.second)
            uiState.value = UiState.OnPromoCodeRedeemed(redeemCode, promoAmount)
            // Cleared so a later apply started with a null argument can't reuse this code.
            pendingPromoCode = null
        }
    }

    private fun publishState(state: UiState) {
        uiState.value = state
    }

    private fun handleApplyError(
        event: Event<ApiError>,
        scenario: PromoRewardsScenario
    ) {
        val error = event.getContentIfNotHandled() ?: return

        // Errors that arrive while no apply is pending are consumed and dropped without changing
        // the UI state.
        if (!awaitingApplyResult.compareAndSet(true, false)) return

        val errorCode = error.code

        val serverError = extractErrorMessage(error)

        val state = when {
            // With the experiment off, every error goes to the notification banner, including
            // codes that would otherwise be inline.
            !isFeatureFlagEnabled() -> buildNotificationError(
                errorCode,
                serverError
            )

            shouldShowInlineError(errorCode, scenario) -> buildInlineError(serverError)

            else -> buildNotificationError(errorCode, serverError)
        }

        uiState.value = state
    }

    private fun setLoading(isLoading: Boolean) {
        uiState.value = if (isLoading) UiState.OnDataFetchStarted else UiState.OnDataFetchCompleted
    }

    /**
     * 1069 is shown inline but isn't in the server-message list, so it always shows the default
     * message. Outside checkout, 1066 falls through to a notification without a red banner.
     */
    private fun shouldShowInlineError(errorCode: Int, scenario: PromoRewardsScenario): Boolean {
        return errorCode == 1008 ||
                errorCode == 1069 ||
                errorCode == 1065 ||
                (errorCode == 1066 && scenario == PromoRewardsScenario.PROMO_AND_REWARDS_CHECKOUT)
    }

    /**
     * Returns the disclaimer text resource based on feature flag state
     */
    fun getPromoDisclaimerResId(): Int = if (featureFlagHelper.isLoggingEnabled) {
        R.string.text_promo_code_disclaimer_dropship
    } else {
        R.string.text_promo_code_disclaimer
    }

    /**
     * Checks if there are removed adjustments
     *
     * @return [LiveData] of [Boolean]
     */
    fun getHasRemovedAdjustments(): LiveData<Boolean> = hasRemovedAdjustments

    /**
     * used to get the longest bonus cash name, or null when there is none.
     *
     * @param availableBonusCash the available promo and rewards items.
     */
    fun getLongestBonusCashName(availableBonusCash: List<PromoRewardsModel>): String? =
        availableBonusCash.filterIsInstance<PromoRewardsModel.PromoBonusCashItem>()
            .map { it.name }.maxByOrNull { it.length }

    /**
     * Tells whether the promoCode in the PromoCode EditText isn't empty.
     *
     * @return [LiveData] of [Boolean].
     */
    fun getPromoCodeNotEmpty(): LiveData<Boolean> = promoCodeNotEmpty

    /**
     * Exposes the promo whose description couldn't be loaded.
     *
     * @return [LiveData] of [AppliedPromo].
     */
    fun getAppliedPromo(): LiveData<AppliedPromo> = appliedPromo

    /**
     * Exposes the required values for the UI to work.
     *
     * LiveData<UiState> -> when the Rewards List UI is shown.
     *
     * @return [LiveData] of [UiState].
     */
    fun getUiState(): LiveData<UiState> = uiState

    /**
     * Attempts to launch promoCode details by emitting it to the UI state
     *
     * @param promoCode the String promo code that user typed
     * @param promoId the promoId based on the promoCode that user typed
     * @param isPromoCodeHidden Boolean to validate if PromoCode must be hidden for specific promos
     */
    fun applyPromoCode(promoId: String, promoCode: String, isPromoCodeHidden: Boolean) {
        viewModelScope.launch {
            // onCompletion also runs when the flow fails or is cancelled, so the loading indicator
            // is always closed. On Failure, nothing navigates and the promo is exposed through
            // appliedPromo.
            getPromotionDescriptionUseCase.loadDescription(promoId)
                .onStart { uiState.value = UiState.OnDataFetchStarted }
                .onCompletion { uiState.value = UiState.OnDataFetchCompleted }
                .collect { result ->
                    when (result) {
                        is Success ->
                            uiState.value = UiState.OnNavigateToPromoDetails(
                                promotionDescriptionUIMapper.getTitle(),
                                result.data.legalTermsText,
                                result.data.marketingDescription,
                                if (isPromoCodeHidden) {
                                    // Hidden promos open details without a code header.
                                    null
                                } else {
                                    promotionDescriptionUIMapper.formatCodeHeader(promoCode)
                                },
                                promoId = promoId
                            )

                        is Failure ->
                            appliedPromo.value = AppliedPromo(
                                promoId = promoId,
                                promoCode = promoCode,
                                isPromoCodeHidden = isPromoCodeHidden
                            )
                    }
                }
        }
    }

    /**
     * Returns a clickable span for the given promoCode.
     */
    fun formatPromoCodeLink(promoCode: String, onPromoCodeTapped: (String) -> Unit): Spannable = uiMapper.buildPromoCodeSpan(promoCode, onPromoCodeTapped)

    /**
     * Stops observing the given [LiveData] sources.
     *
     * @param isLoading used to show the transition view while data is fetching from the server.
     * @param onDisplayApplyLoader used to show the Apply CTA loader
     * @param onAdjustmentsUpdated used to show the updated list of the promo or rewards succesfully applied
     * @param onError used to handle the errors related to Applying the process
     */
    fun observeSources(
        isLoading: LiveData<Boolean>?,
        onDisplayApplyLoader: LiveData<UiState>,
        onAdjustmentsUpdated: LiveData<List<Adjustment>>,
        onError: LiveData<Event<ApiError>>
    ) {
        // The instances must be the ones given to observeStateSources. A null isLoading is
        // skipped, just as it was when sources were added.
        with(uiState) {
            isLoading?.let { removeSource(it) }
            removeSource(onDisplayApplyLoader)
            removeSource(onAdjustmentsUpdated)
            removeSource(onError)
        }
    }

    /**
     * Observes and manages various [LiveData] [uiState].
     *
     * @param isLoading used to show the transition view while data is fetching from the server.
     * @param isApplyCTALoading used to show the Apply CTA loader
     * @param onAdjustmentsUpdated used to show the updated list of the promo or rewards succesfully applied
     * @param onError used to handle the errors related to Applying the process
     */
    fun observeStateSources(
        isLoading: LiveData<Boolean>?,
        isApplyCTALoading: LiveData<UiState>,
        onAdjustmentsUpdated: LiveData<List<Adjustment>>,
        onError: LiveData<Event<ApiError>>,
        scenario: PromoRewardsScenario
    ) {
        // MediatorLiveData.addSource throws when a source already added is added again with a
        // different observer. The lambdas here are new on each call, so observeSources must run
        // with the same instances before this is called again.
        with(uiState) {
            // A true value maps to OnDataFetchStarted and a false value to OnDataFetchCompleted.
            isLoading?.let { addSource(it, ::setLoading) }
            // Null states from the source are ignored, so the last published state stays.
            addSource(isApplyCTALoading) { state -> state?.let { publishState(it) } }
            addSource(onAdjustmentsUpdated) { adjustments ->
                updateAdjustments(onAdjustmentsUpdated, adjustments)
            }
            addSource(onError) { event -> handleApplyError(event, scenario) }
        }
    }

    /**
     * Updates whether the promo code field has text.
     */
    fun onFieldTextChanged(viewId: Int, fieldType: FieldType2, text: CharSequence?) {
        // A null text leaves the previous value unchanged. Only the emptiness of text is used.
        if (text != null) {
            promoCodeNotEmpty.value = text.isNotEmpty()
        }
    }

    /**
     * Errors come only from the private errorTriggerViewModel.
     */
    override val errorEvents: LiveData<RetryableError>
        get() = errorTriggerViewModel.errorEvents

    /**
     * PromoRewards contextual states to show the corresponding feedback to the user.
     */
    sealed class UiState {

        /** Signals the start of an async load so the UI shows a loading indicator. */
        data object OnDataFetchStarted : UiState()

        /** Signals the completion of an async load so the UI hides the loading indicator. */
        data object OnDataFetchCompleted : UiState()

        /** Applied promos and available bonus cash to be rendered. */
        data class OnDataUpdate(
            val appliedValueString: String,
            val appliedPromos: List<PromoRewardsModel>,
            val availableBonusCash: List<PromoRewardsModel>,
            val isPromosAppliedHeadlineVisible: Boolean,
            val isContentPromoCodeVisible: Boolean,
            val isContentOfferCarouselVisible: Boolean,
            val promoValueStyle: Int,
        ) : UiState()

        /** Instructs the Fragment to open the promo details with legal copy for the selected promo. */
        data class OnNavigateToPromoDetails(
            val title: String,
            val description: String,
            val subtitle: String?,
            val promoCode: String?,
            val promoId: String?,
        ) : UiState()

        /**
         * Inline validation message shown under the promo-code field.
         */
        data class OnPromoCodeInlineError(
            val message: String,
        ) : UiState()

        /**
         * Notification banner error for the promo code.
         *
         * @param showRedBanner When true the Fragment shows a red notification banner.
         */
        data class OnPromoCodeNotificationError(
            val message: String,
            val showRedBanner: Boolean,
        ) : UiState()

        /** Signals the Fragment that the promo code was redeemed. */
        data class OnPromoCodeRedeemed(
            val code: String,
            val amount: String,
        ) : UiState()
    }
}
