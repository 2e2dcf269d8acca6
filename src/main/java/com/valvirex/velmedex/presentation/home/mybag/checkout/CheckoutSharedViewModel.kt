/*
 * Holds the checkout that several checkout screens share and runs the promo code, card expiration
 * and cached wallet operations that change it. Each network operation first asks
 * leapFrogValidationHelper whether validation is in progress. If it is, the call hands
 * ErrorInfo.Loading to the ErrorHandler with a retry lambda that reruns it; otherwise it collects
 * the use case flow, with loadingState set to true for the whole collection. Successful results go
 * through updateCheckout, which publishes the new Checkout or, for an expired session, fires
 * checkoutRefreshTrigger instead. The other queries and the derived LiveData read whatever
 * checkout value was published last.
 */
package com.valvirex.velmedex.presentation.home.mybag.checkout

import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.valvirex.velmedex.common.extensions.combineWith
import com.valvirex.velmedex.common.extensions.toCardExpirationDate
import com.valvirex.velmedex.common.forms.validations.card.CardValidator
import com.valvirex.velmedex.domain.home.account.store.model.PickupType
import com.valvirex.velmedex.domain.home.buy.checkout.model.Adjustment
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.domain.home.buy.checkout.model.Person
import com.valvirex.velmedex.domain.home.buy.checkout.model.PickUp
import com.valvirex.velmedex.domain.home.shared.rewards.model.PaymentInformation
import com.valvirex.velmedex.domain.home.shared.rewards.model.PointsConversionItem
import com.valvirex.velmedex.domain.home.shared.rewards.model.RewardType
import com.valvirex.velmedex.domain.home.shared.wallet.model.Wallet
import com.valvirex.velmedex.presentation.home.mybag.checkout.model.CheckoutInformationResult
import com.valvirex.velmedex.presentation.home.buy.checkout.model.PointsConversionItemListParcelable
import com.valvirex.velmedex.presentation.home.mybag.checkout.order.model.OrderConfirmationCardDetails
import errors.ErrorEvent
import errors.ErrorHandler
import errors.WalletErrorContract
import analytics.NewRelicEvent
import pickup.PickupMode
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import payment.PaymentMethodSelection
import events.Event
import com.valvirex.velmedex.barclays.domain.utils.result.Failure as ErrorResult
import com.valvirex.velmedex.barclays.domain.utils.result.Success as Success2
import app.session.SingleLiveData as MutableLiveEvent
import result.ApiError as ErrorInfo
import checkoutrules.isPaymentRequired
import checkoutrules.isPickupEligible
import promocodes.PromoCodeContract
import promocodes.PromoCodesHelper
import promodomain.PromoCodesUseCase
import walletdomain.WalletUseCase
import billingdomain.BillingInfoUseCase
import mappers.CheckoutParcelableMapper
import monitoring.NewRelicClient
import leapfrog.LeapFrogValidationHelper
import experiments.OptimizelyHelper
import com.valvirex.mobile.gap.R

/**
 * Shared ViewModel for the checkout flow
 *
 * Responsibilities:
 * - Manage Checkout state and operations
 * - Handle promo code operations
 * - Handle wallet state
 */
class CheckoutSharedViewModel(
    private val promoCodesUseCase: PromoCodesUseCase,
    private val walletUseCase: WalletUseCase,
    private val billingInfoUseCase: BillingInfoUseCase,
    private val checkoutParcelableMapper: CheckoutParcelableMapper,
    private val newRelicClient: NewRelicClient,
    private val leapFrogValidationHelper: LeapFrogValidationHelper,
    private val optimizelyHelper: OptimizelyHelper,
) : ViewModel(), PromoCodeContract, WalletErrorContract {

    var pickupMode: PickupMode = PickupMode.None
    private val errorHandler = ErrorHandler()

    /**
     * Receives every code that is successfully added or removed, and answers all the
     * PromoCodeContract queries about promo code errors and message ids.
     */
    private val promoCodeHelper = PromoCodesHelper(R.string.text_promo_and_rewards_codes)
    /**
     * Stays null until setPointsConversionItems runs; getPaymentInformation reads it each time its
     * combiner fires, not when that LiveData is created.
     */
    private var pointsConversionItems: List<PointsConversionItem>? = null
    var isCheckoutLocked: Boolean = false
    /**
     * Emits the refresh event instead of publishing a checkout; logMe null skips logging, true
     * logs SessionExpired and false logs SessionActive.
     */
    private fun notifySessionExpired(logMe: Boolean?) {
        checkoutRefreshTrigger.setValue(Unit)
        logMe?.let { newRelicClient.logEvent(if (it) NewRelicEvent.SessionExpired else NewRelicEvent.SessionActive) }
    }

    /**
     * Uses a direct value assignment rather than postValue, so callers must already be on the main
     * thread.
     */
    private fun postCheckout(checkout: Checkout) {
        checkoutState.value = checkout
    }

    /**
     * Reading this before it has been assigned throws UninitializedPropertyAccessException.
     */
    lateinit var storesInfo: Map<String, PickupType.SimpleStoreInfo>

    // Shared loading state - used across all checkout operations
    private val loadingState = MutableLiveEvent<Boolean>()

    // Error handling for promo code operations
    private val promoCodeErrorState = MutableLiveEvent<Event<ErrorInfo>>()

    // Wallet state
    private val walletState = MutableLiveData<Wallet>()

    // Checkout state
    private val checkoutState = MutableLiveData<Checkout>()
    /**
     * A read-only view of checkoutState; adjustmentsLive and getPaymentInformation are both built
     * on it.
     */
    val checkout: LiveData<Checkout> = checkoutState

    /**
     * Fired by notifySessionExpired in place of a checkout update, so observers can reload the
     * checkout.
     */
    private val checkoutRefreshTrigger = MutableLiveEvent<Unit>()

    val checkoutRefreshEvents: LiveData<Unit>
        get() = checkoutRefreshTrigger

    // Checkout information state
    private val checkoutInformationState = MutableLiveEvent<CheckoutInformationResult>()
    /**
     * Written only through setCheckoutInformationResult.
     */
    val checkoutInformationResult: LiveData<CheckoutInformationResult>
        get() = checkoutInformationState

    // Promo code state for success/failure notifications
    private val promoCodeState = MutableLiveEvent<PromoCodeState>()

    /**
     * Emits a state only when the caller passed a rewardType on success, or a promotionId on
     * failure.
     */
    val promoCodeStateEvents: LiveData<PromoCodeState>
        get() = promoCodeState

    // Card expiration update result
    private val cardExpirationUpdateState = MutableLiveEvent<Event<CardExpirationUpdateResult>>()
    /**
     * Receives every promo code add or remove failure, whether or not a promotionId was given.
     */
    override val promoCodeErrorLive: LiveData<Event<ErrorInfo>> = promoCodeErrorState
    override val walletLive: LiveData<Wallet>
        get() = walletState
    /**
     * Shared by the promo code and card expiration flows, so concurrent operations may switch it
     * off while another is still running.
     */
    override val loadingStateLive: LiveData<Boolean> = loadingState

    // Card expiration update result with messageId for UI display
    val cardExpirationUpdateResult: LiveData<Event<CardExpirationUpdateResult>>
        get() = cardExpirationUpdateState

    // Derived LiveData for adjustments
    override val adjustmentsLive: LiveData<List<Adjustment>> = checkout.map { it.adjustments }

    /**
     * Adds a code on the server and, if that succeeds, records it in promoCodeHelper and publishes
     * the returned checkout.
     */
    override fun addPromoCode(code: String, promotionId: String?, rewardType: RewardType?) {
        viewModelScope.launch {
            if (leapFrogValidationHelper.isValidationInProgress()) {
                // The retry lambda re-enters this same method with the same arguments, so the
                // validation check runs again on every retry.
                showErrorWithRetry(ErrorInfo.Loading()) {
                    addPromoCode(code, promotionId, rewardType)
                }
                return@launch
            }
            // onCompletion runs on success, on error and on cancellation alike, so the loading
            // flag is always cleared.
            promoCodesUseCase.addPromoCode(
                code = code,
                jwtGuest = leapFrogValidationHelper.getJwtGuest(),
                jwtUser = leapFrogValidationHelper.getJwtUser()
            )
                .onStart { loadingState.setValue(true) }
                .onCompletion { loadingState.setValue(false) }
                .collect { result ->
                    when (result) {
                        is Success2 -> {
                            // The helper is updated before the checkout is published, so observers
                            // reacting to the new checkout see the helper's updated state.
                            onPromoCodeAdded(code)
                            // Passing null for forUppServicesWrite means an expired session here
                            // triggers a refresh without logging any event.
                            updateCheckout(result.data, null)
                            // Emit success state for fragment-specific handling
                            rewardType?.let { promoCodeState.setValue(PromoCodeState.AddedPromoCodeSuccess(it)) }
                        }

                        is ErrorResult -> {
                            // Example: a failed add with promotionId "P1" emits the error event
                            // and also AddedPromoCodeFailure("P1", error); with a null
                            // promotionId, only the error event is emitted.
                            val error = result.error
                            promoCodeErrorState.setValue(Event(error))

                            promotionId?.let { id ->
                                promoCodeState.setValue(
                                    PromoCodeState.AddedPromoCodeFailure(id, error)
                                )
                            }
                        }
                    }
                }
        }
    }

    /**
     * Mirrors addPromoCode for removal, using the remove use case, onPromoCodeRemoved and the
     * Removed state variants.
     */
    override fun removePromoCode(code: String, promotionId: String?, rewardType: RewardType?) {
        viewModelScope.launch {
            if (leapFrogValidationHelper.isValidationInProgress()) {
                showErrorWithRetry(ErrorInfo.Loading()) {
                    removePromoCode(code, promotionId, rewardType)
                }
                return@launch
            }
            promoCodesUseCase.removePromoCode(
                code = code,
                jwtGuest = leapFrogValidationHelper.getJwtGuest(),
                jwtUser = leapFrogValidationHelper.getJwtUser()
            )
                .onStart { loadingState.setValue(true) }
                .onCompletion { loadingState.setValue(false) }
                .collect { result ->
                    when (result) {
                        is Success2 -> {
                            // Removes the code from the helper before the checkout returned by the
                            // server replaces the current one.
                            onPromoCodeRemoved(code)
                            updateCheckout(result.data, null)
                            // Emit success state for fragment-specific handling
                            rewardType?.let { promoCodeState.setValue(PromoCodeState.RemovedPromoCodeSuccess(it)) }
                        }

                        is ErrorResult -> {
                            val error = result.error
                            promoCodeErrorState.setValue(Event(error))

                            // A failure state is emitted only when a promotionId was supplied,
                            // just as when adding.
                            promotionId?.let { id ->
                                promoCodeState.setValue(
                                    PromoCodeState.RemovedPromoCodeFailure(id, error)
                                )
                            }
                        }
                    }
                }
        }
    }

    /**
     * Update checkout state, or signal an expired session instead when the customer's session has expired.
     *
     * @param checkout The updated checkout.
     */
    fun updateCheckout(checkout: Checkout, forUppServicesWrite: Boolean? = null) {
        // Both conditions must hold: sessionExpired true with the session check disabled still
        // publishes the checkout, and a null customer or a null flag also publishes it.
        if (checkout.customer?.sessionExpired == true && !optimizelyHelper.isSessionExpiredCheckDisabled()) {
            // Only the refresh event fires, and checkout keeps its previous value.
            notifySessionExpired(forUppServicesWrite)
            return
        }
        // Every update path in this class ends here, so each one is subject to the expired-session
        // check above.
        postCheckout(checkout)
    }

    /**
     * Handle promo code add success - passes the code to PromoCodesHelper
     */
    override fun onPromoCodeAdded(code: String) = promoCodeHelper.addCode(code)

    /**
     * Handle promo code remove success - passes the code to PromoCodesHelper
     */
    override fun onPromoCodeRemoved(code: String) = promoCodeHelper.removeCode(code)

    /**
     * This method and the three below it only delegate to promoCodeHelper, which keeps the error
     * and message state.
     */
    override fun hasPromoCodeError(): Boolean = promoCodeHelper.hasPromoCodeError()

    override fun getPromoCodeMessageId(): Int = promoCodeHelper.getPromoCodeMessageId()

    override fun clearPromoCodeErrors() = promoCodeHelper.clearPromoCodeErrors()

    override fun clearPromoCodeMessage() = promoCodeHelper.clearPromoCodeMessage()

    /**
     * Show error with retry logic using shared ErrorHandler
     */
    fun showErrorWithRetry(error: ErrorInfo, retryAction: () -> Unit) {
        // Retries are not run here; the ErrorHandler stores the action and exposes the error
        // through getErrorEvents.
        errorHandler.handleError(error, retryAction)
    }

    override fun getErrorEvents(): LiveData<ErrorEvent> = errorHandler.getErrorEvents()

    /**
     * Update checkout information result and notify observers.
     */
    fun setCheckoutInformationResult(result: CheckoutInformationResult) {
        // Uses a direct assignment, so it must be called on the main thread.
        checkoutInformationState.setValue(result)
    }

    /**
     * Prepare wallet information from cache for merging with checkout data.
     * Loads wallet data into internal LiveData that can be combined with checkout.
     */
    fun prepareWalletInfoFromCache() {
        // Keeps collecting for as long as the cached wallet flow emits, and each call launches
        // another collector within viewModelScope.
        viewModelScope.launch {
            walletUseCase.getCachedWallet().collect { wallet ->
                walletState.setValue(wallet)
            }
        }
    }

    /**
     * Clears only pickup data from the current checkout.
     * Other checkout data is preserved from the current state.
     */
    fun refreshCheckout() {
        // Does nothing when no checkout has been published yet.
        val currentCheckout = checkout.value
        if (currentCheckout != null) {
            // Routed through updateCheckout, so an expired session fires the refresh event instead
            // of clearing the pickup.
            updateCheckout(currentCheckout.copy(pickUp = null))
        }
    }

    /**
     * Update card expiration date
     * Calls the API and updates the checkout state with the new payment method data
     * Posts result to cardExpirationUpdateResult LiveData for UI observation
     * @param cvv Card verification value
     */
    fun updateCardExpirationDate(cardId: String, expirationDate: String, cvv: String) {
        // Converts expirationDate with toCardExpirationDate before the call, and on success
        // replaces the checkout with the one returned by the server.
        viewModelScope.launch {
            if (leapFrogValidationHelper.isValidationInProgress()) {
                showErrorWithRetry(ErrorInfo.Loading()) {
                    updateCardExpirationDate(cardId, expirationDate, cvv)
                }
                return@launch
            }
            // The JWTs are read once, when the call is built, after the validation check has
            // passed.
            billingInfoUseCase.updateCardExpirationDate(
                cardId = cardId,
                creditCardCvv = cvv,
                expirationDate = expirationDate.toCardExpirationDate(),
                jwtGuest = leapFrogValidationHelper.getJwtGuest(),
                jwtUser = leapFrogValidationHelper.getJwtUser()
            )
                .onStart { loadingState.setValue(true) }
                .onCompletion { loadingState.setValue(false) }
                .collect { result ->
                    when (result) {
                        is Success2 -> {
                            updateCheckout(result.data)
                            // postValue delivers later on the main thread, unlike the direct
                            // assignments used for the checkout; the cvv travels with the success
                            // result for the UI to use.
                            cardExpirationUpdateState.postValue(Event(CardExpirationUpdateResult.UpdateSuccess(cvv)))
                        }

                        is ErrorResult -> {
                            // UpdateFailure carries its default failure message resource id.
                            cardExpirationUpdateState.postValue(Event(CardExpirationUpdateResult.UpdateFailure()))
                        }
                    }
                }
        }
    }

    /**
     * Get current payment information.
     * Combines wallet and checkout data with points conversion items.
     */
    fun getPaymentInformation(): LiveData<PaymentInformation> = walletLive.combineWith(checkout) { wallet, checkout ->
        PaymentInformation(
            wallet = wallet,
            checkout = checkout,
            pointsConversionItems = pointsConversionItems,
        )
    }

    /**
     * Check if pickup order is eligible for current checkout.
     */
    fun isPickupEligible(): Boolean {
        // Returns false when no checkout has been published yet.
        val checkoutValue = checkout.value
        return checkoutValue?.let { it.isPickupEligible() } ?: false
    }

    /**
     * Get order confirmation card details from checkout payment methods.
     *
     * Extracts the preferred card from checkout's payment methods and returns
     * its card details.
     *
     * Returns default values if checkout is null or no preferred card is found.
     */
    fun getOrderConfirmationCardDetails(cardValidator: CardValidator): OrderConfirmationCardDetails {
        // Takes the card of the first payment method marked preferred; if several are marked
        // preferred, the earliest in the list wins.
        val preferredCard = checkout.value
            ?.paymentMethods
            ?.firstOrNull { it.isPreferred }
            ?.card

        // With no checkout, no payment methods or no preferred method, this returns a placeholder
        // with a null id, empty strings, a zero CVV length and isExpired false.
        return preferredCard?.let { card ->
            OrderConfirmationCardDetails(
                paymentMethodId = card.id,
                lastFour = card.lastFour,
                cvvLength = cardValidator.getBackendCvvLength(card.cardType),
                cardNameWithNumber = card.cardType,
                isExpired = card.isExpired,
            )
        } ?: OrderConfirmationCardDetails(
            paymentMethodId = null,
            lastFour = "",
            cvvLength = 0,
            cardNameWithNumber = "",
            isExpired = false,
        )
    }

    /**
     * Check if payment is required for current checkout.
     */
    fun isPaymentRequired(): Boolean {
        // Returns false when no checkout has been published yet.
        val checkoutValue = checkout.value
        return checkoutValue?.let { it.isPaymentRequired() } ?: false
    }

    /**
     * Check payment method state and determine what action is needed.
     * Returns a sealed class that encapsulates the payment validation logic.
     *
     * @return PaymentMethodState indicating what action is needed
     */
    fun getPaymentMethodState(): PaymentMethodState {
        // A new validator is created on every call, only to resolve the card name resource and the
        // CVV length.
        val validator = CardValidator()
        val paymentMethods = checkout.value?.paymentMethods

        return when {
            // A null checkout, a null list and an empty list all give NoPaymentMethods.
            paymentMethods.isNullOrEmpty() -> PaymentMethodState.NoPaymentMethods

            else -> {
                // Only an expired card that is also preferred counts. Example: with [A
                // non-preferred and expired, B preferred and valid], the result is
                // NoPaymentMethodsNeeded.
                val currentExpiredCard = paymentMethods.firstOrNull {
                    it.isPreferred && it.card.isExpired
                }?.card

                currentExpiredCard?.let { card ->
                    PaymentMethodState.ExpiredCreditCard(
                        cardId = card.id,
                        lastFour = card.lastFour,
                        cardCompanyResId = validator.getBackendNameResId(card.cardType),
                        cvvLength = validator.getBackendCvvLength(card.cardType)
                    )
                } ?: PaymentMethodState.NoPaymentMethodsNeeded
            }
        }
    }

    /**
     * A null selection clears selectedPaymentMethod; with no current checkout, nothing happens.
     */
    fun updatePaymentMethod(paymentMethodSelection: PaymentMethodSelection?) {
        val updatedCheckout = checkout.value?.copy(
            selectedPaymentMethod = paymentMethodSelection
        )
        if (updatedCheckout != null) {
            updateCheckout(updatedCheckout)
        }
    }

    /**
     * Keeps the existing pickup person's names and replaces only the phone; with no pickup person,
     * the names start blank.
     */
    fun updatePickupPerson(phoneNumber: String?) {
        val currentCheckout = checkout.value
        val updatedPickup = currentCheckout?.pickUp?.person?.copy(
            phone = phoneNumber
        ) ?: Person(
            firstName = "",
            lastName = "",
            phone = phoneNumber
        )
        // Replaces the whole PickUp with one built from only the person, and does nothing when no
        // checkout exists.
        val updatedCheckout = currentCheckout?.copy(
            pickUp = PickUp(person = updatedPickup)
        )
        if (updatedCheckout != null) {
            updateCheckout(updatedCheckout)
        }
    }

    /**
     * The mapped list is read the next time getPaymentInformation's combiner runs.
     */
    fun setPointsConversionItems(pointsConversionItems: PointsConversionItemListParcelable?) {
        this.pointsConversionItems = checkoutParcelableMapper.mapPointsConversionItems(pointsConversionItems)
    }

    /**
     * Promo code operation state for fragment-specific handling
     */
    @Keep
    sealed class PromoCodeState {
        /**
         * Emitted only when the add succeeds and a rewardType was supplied.
         */
        data class AddedPromoCodeSuccess(val rewardType: RewardType) : PromoCodeState()
        /**
         * Emitted only when the add fails and a promotionId was supplied.
         */
        data class AddedPromoCodeFailure(
            val promotionId: String,
            val error: ErrorInfo,
        ) : PromoCodeState()

        /**
         * Emitted only when the remove succeeds and a rewardType was supplied.
         */
        data class RemovedPromoCodeSuccess(val rewardType: RewardType) : PromoCodeState()
        /**
         * Emitted only when the remove fails and a promotionId was supplied.
         */
        data class RemovedPromoCodeFailure(
            val promotionId: String,
            val error: ErrorInfo,
        ) : PromoCodeState()
    }

    /**
     * Payment method state sealed class for clean validation results.
     */
    @Keep
    sealed class PaymentMethodState {
        /**
         * Payment methods exist and the preferred card, if there is one, is not expired.
         */
        object NoPaymentMethodsNeeded : PaymentMethodState()
        /**
         * Carries what the UI needs to ask for a new expiration date on the preferred card.
         */
        data class ExpiredCreditCard(
            val cardId: String?,
            val lastFour: String,
            val cardCompanyResId: Int,
            val cvvLength: Int,
        ) : PaymentMethodState()
        /**
         * The checkout has no payment methods, or no checkout is loaded at all.
         */
        object NoPaymentMethods : PaymentMethodState()
    }

    /**
     * Card expiration update result sealed class for UI state management
     */
    @Keep
    sealed class CardExpirationUpdateResult {
        /**
         * Holds the CVV that was submitted with the successful update.
         */
        data class UpdateSuccess(val cvv: String) : CardExpirationUpdateResult()
        /**
         * Defaults to the expiration update failure message, so callers normally pass no argument.
         */
        data class UpdateFailure(
            val messageId: Int = R.string.text_checkout_update_exp_date_update_failure,
        ) : CardExpirationUpdateResult()
    }
}
