/*
 * Holds the checkout state shared by several checkout screens and runs the network calls that
 * change it. Checkouts from observeCheckout and updateCardExpiration are written to checkoutValue,
 * and everything derived from it reads that value: adjustments, payment information, order total,
 * and the PayPal and Afterpay checks. Promo-code calls publish their checkout to checkoutResult
 * instead, so a screen must hand it back through setCheckout if it should reach checkoutValue.
 * Each flow call sets visibilityFlag to true when it starts and back to false on its first
 * emission or on an exception. Navigation is a DirectionsState value that screens observe.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout

import afterpay.AfterpayButtonUseCase
import app.checkout.analytics.CheckoutAnalyticsTracker
import android.os.Bundle
import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import billing.BillingInfoUseCase
import billing.PayPalButtonStateUseCase
import orderconfirmation.CardDetails
import checkout.usecase.GetCheckoutUseCase
import payment.PaymentMethod2
import app.bag2.CheckoutFlags
import checkoututils.isAfterpayAvailable
import checkoututils.isPayPalAvailable
import com.braze.Braze
import com.valvirex.velmedex.common.forms.validations.card.CardValidatorImpl
import com.valvirex.velmedex.domain.home.buy.cart.BagSellerType
import com.valvirex.velmedex.domain.home.buy.cart.GetCardMemberExclusiveItemsUseCase
import com.valvirex.velmedex.domain.home.buy.cart.model.CartItem
import com.valvirex.velmedex.domain.home.buy.checkout.afterpay.model.AfterpayButtonState
import com.valvirex.velmedex.domain.home.buy.checkout.model.Adjustment
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.domain.home.buy.checkout.model.CheckoutAddress
import com.valvirex.velmedex.domain.home.buy.checkout.model.Person
import com.valvirex.velmedex.domain.home.buy.checkout.paypal.model.PayPalButtonState
import com.valvirex.velmedex.domain.home.buy.checkout.review.model.CheckoutPlaceOrder
import com.valvirex.velmedex.domain.home.profile.wallet.offers.model.MultiTenderOffersModel
import com.valvirex.velmedex.domain.home.shared.account.store.model.PickupType
import com.valvirex.velmedex.domain.home.shared.buy.model.AfterpayCopyState
import com.valvirex.velmedex.domain.home.shared.rewards.model.PaymentInformation
import com.valvirex.velmedex.domain.home.shared.rewards.model.PointsConversionItem
import com.valvirex.velmedex.domain.home.shared.rewards.model.RewardType
import com.valvirex.velmedex.domain.home.shared.wallet.model.Wallet
import com.valvirex.velmedex.framework.preferences.impl.PersonalizationPreferences
import com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.giftcard.models.GiftCardItem
import com.valvirex.velmedex.presentation.home.buy.checkout.model.CheckoutParcelable
import com.valvirex.velmedex.presentation.home.buy.checkout.model.PointsConversionItemListParcelable
import com.valvirex.velmedex.presentation.home.buy.rewards.PromoRewardsViewModel
import com.valvirex.mobile.gap.R
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import resiliency.RetryableError
import resiliency.ErrorTriggerSource
import resiliency.ErrorTriggerViewModel
import event.Event
import app.giftcard2.GiftCardMapper
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.session.SingleLiveData
import app.account.session.LoggedStatusResolver
import mapping.CheckoutParcelableMapper
import app.analytics4.NewRelicTracker
import offers.MultiTenderOffersUseCase
import app.promo.DefaultPromoCodeViewModel
import app.promo.PromoCodeViewModel
import promocode.PromoCodesInteractor
import app.experiments.FeatureFlags
import app.core.util.capitalizeWords
import app.core.util.DateFormatUtils.formatExpirationDate
import app.core.util.orDefault

/**
 * The constructor's isThereBackorderCartItem and bagSellerType are fixed for the life of the
 * instance and feed every payment-button decision below.
 */
class CheckoutSharedViewModel(
    private val promoCodesUseCase: PromoCodesInteractor,
    private val billingInfoUseCase: BillingInfoUseCase,
    private val checkoutParcelableMapper: CheckoutParcelableMapper,
    private val offersUseCase: MultiTenderOffersUseCase,
    private val signedInStatusUseCase: LoggedStatusResolver,
    internal val newRelicClient: NewRelicTracker,
    private val isThereBackorderCartItem: Boolean,
    private val bagSellerType: BagSellerType,
    private val getCheckoutUseCase: GetCheckoutUseCase,
    private val getCardMemberExclusiveItemsUseCase: GetCardMemberExclusiveItemsUseCase,
    private val giftCardListUiMapper: GiftCardMapper,
    private val checkoutFeatureFlagsHelper: CheckoutFlags,
    private val cardValidatorImpl: CardValidatorImpl,
    private val afterpayButtonUseCase: AfterpayButtonUseCase,
    private val payPalButtonStateUseCase: PayPalButtonStateUseCase,
    private val checkoutEventsAnalytics: CheckoutAnalyticsTracker,
    private val personalizationPreferences: PersonalizationPreferences,
    private val sharedFeatureFlagsHelper: FeatureFlags
) : ViewModel(), PromoCodeViewModel, ErrorTriggerSource {
    // View State and related properties
    private val promoHandler = DefaultPromoCodeViewModel()
    /**
     * Only errors passed to handleError go through errorHandler; failures from the flows below are
     * posted to apiErrorEvents instead.
     */
    private val errorHandler = ErrorTriggerViewModel()

    /**
     * Reading it before a caller assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var storesInfo: Map<String, PickupType.SimpleStoreInfo>
    private var pickupPersonInfo: PickupPersonInfo? = null
    /**
     * Set from outside; hasValidCardPaymentMethod falls back to it.
     */
    var hasPaymentCard: Boolean = false
    /**
     * Kept apart from walletLiveData so buildPaymentInformation and the loyalty-tier lookup can
     * read it synchronously.
     */
    private var currentWallet: Wallet? = null
    private var conversionItems: List<PointsConversionItem>? = null

    /**
     * Doubles as the loading flag for every flow call and as the hasCodes value exposed to
     * promo-code screens.
     */
    internal val visibilityFlag = SingleLiveData<Boolean>()
    override val hasCodes: LiveData<Boolean> = visibilityFlag

    private val cardMemberBannerState: SingleLiveData<PromoRewardsViewModel.UiState> = SingleLiveData()

    internal val apiErrorEvents: SingleLiveData<Event<ApiError>> = SingleLiveData()
    private val errorEventsState: LiveData<Event<ApiError>> = apiErrorEvents

    private val walletLiveData: MutableLiveData<Wallet> = MutableLiveData()

    internal val multiTenderOffers: MutableLiveData<List<MultiTenderOffersModel>> = MutableLiveData()
    private val titleResId: SingleLiveData<Int> = SingleLiveData()

    private val checkoutValue: MutableLiveData<Checkout> = MutableLiveData()
    private val checkoutState: LiveData<Checkout> = checkoutValue
    /**
     * Recomputed only when checkoutValue changes, and only while something observes it.
     */
    override val adjustments: LiveData<List<Adjustment>> = checkoutState.map {
        getAdjustmentsFromCheckout(it)
    }

    internal val cardExpirationUpdates = SingleLiveData<Event<CardExpirationUpdateResult>>()

    private var checkoutAddress = MutableLiveData<CheckoutAddress>()
    var afterpayCopyState: AfterpayCopyState = AfterpayCopyState.HideAfterpayCopy

    /**
     * Written only by the promo-code calls, never by setCheckout.
     */
    internal val checkoutResult = MutableLiveData<Checkout>()
    private var directions = SingleLiveData<DirectionsState>()
    private val giftCards = mutableListOf<GiftCardItem.DetailGiftCardItem>()

    /**
     * The title is set before the offers coroutine starts, so count already has a value when the
     * view first observes it.
     */
    init {
        titleResId.value = R.string.text_promos_title
        startNewCustomerSignIn()
    }

    /**
     * Reads currentWallet, conversionItems and afterpayCopyState at call time, so changing them
     * later has no effect until the checkout emits again.
     */
    private fun buildPaymentInformation(checkout: Checkout): PaymentInformation =
        PaymentInformation(
            currentWallet,
            checkout,
            conversionItems,
            afterpayCopyState,
            isThereBackorderCartItem,
            bagSellerType,
        )

    private fun getAdjustmentsFromCheckout(checkout: Checkout): List<Adjustment> {
        return checkout.adjustments
    }

    override val errorEvents: LiveData<RetryableError> get() = errorHandler.errorEvents

    /**
     * Exposes the title resource id through the count slot of PromoCodeViewModel.
     */
    override val count: LiveData<Int> get() = titleResId

    override fun markDismissed() {
        promoHandler.markDismissed()
    }

    override fun clearState() {
        promoHandler.clearState()
    }

    override val errorEvents2: LiveData<Event<ApiError>> get() = errorEventsState

    override val rewardEvents: LiveData<PromoRewardsViewModel.UiState> get() = cardMemberBannerState

    override val wallet: LiveData<Wallet> get() = walletLiveData

    override val offers: LiveData<List<MultiTenderOffersModel>> get() = multiTenderOffers


    /**
     * Goes to errorHandler, so it appears on errorEvents and not on errorEvents2.
     */
    fun handleError(error: ApiError, retryAction: () -> Unit) {
        errorHandler.postError(error, retryAction)
    }

    fun navigateToAddAddress(args: Bundle?) {
        directions.value = DirectionsState.GoToAddAddressDirections(args)
    }

    fun navigateToEditAddress(args: Bundle) {
        directions.value = DirectionsState.GoToEditAddressDirections(args)
    }

    fun navigateToUpsAccess(upsAccessArguments: Bundle) {
        directions.value = DirectionsState.GoToUPSAccessDirections(upsAccessArguments)
    }

    fun navigateToAddressList() {
        directions.value = DirectionsState.GoToAddressListDirections
    }

    /**
     * Null is accepted; it clears the tier used for analytics and is posted to observers as-is.
     */
    fun setWallet(wallet: Wallet?) {
        this.currentWallet = wallet
        walletLiveData.value = wallet
    }

    /**
     * Clears and refills the list in place, so any reference from getGiftCards sees the new
     * contents.
     */
    fun setGiftCards(giftCardsList: List<GiftCardItem.DetailGiftCardItem>) {
        giftCards.clear()
        giftCards.addAll(giftCardsList)
    }

    /**
     * Returns the last direction set, or null if none has been set yet.
     */
    fun getDirectionsState() = directions.value

    fun navigateToAddPaymentMethod() {
        directions.value = DirectionsState.GoToAddPaymentMethodDirections
    }

    fun navigateToPaymentMethodList() {
        directions.value = DirectionsState.GoToPaymentMethodListDirections
    }

    fun navigateToAddPaymentMethodNoReturn(args: Bundle) {
        directions.value = DirectionsState.GoToAddPaymentMethodNoReturnDirections(args)
    }

    fun navigateToGiftCardList() {
        directions.value = DirectionsState.GoToGiftCardListDirections
    }

    fun navigateToAddGiftCard() {
        directions.value = DirectionsState.GoToAddGiftCardDirections
    }

    fun getDirectionsLiveData(): LiveData<DirectionsState> = directions

    fun setCheckout(checkout: Checkout) {
        setCheckoutValue(checkout)
    }

    fun getCheckoutState(): LiveData<Checkout> = checkoutState

    fun getCheckoutResult(): LiveData<Checkout> = checkoutResult

    fun getCurrentCheckout(): Checkout? = checkoutValue.value

    /**
     * Returns the backing mutable list typed as List, not a copy.
     */
    fun getGiftCards(): List<GiftCardItem.DetailGiftCardItem> = giftCards

    fun getCheckoutAddress(): CheckoutAddress? {
        return checkoutAddress.value
    }

    /**
     * Gives 0.0 when there is no checkout yet or it has no order summary.
     */
    fun getOrderTotal(): Double {
        return checkoutValue.value?.orderSummary?.total ?: 0.0
    }

    /**
     * False until a checkout is loaded; otherwise isPayPalAvailable decides.
     */
    fun isEligibleForPayPal(): Boolean {
        return checkoutState.value?.let {
            isPayPalAvailable(it)
        } ?: false
    }

    fun isEligibleForAfterpay(): Boolean {
        return checkoutState.value?.let {
            isAfterpayAvailable(it)
        } ?: false
    }

    /**
     * With no default method the result is false. If the default card's type is valid,
     * hasPaymentCard decides. Otherwise, when shouldShowPaymentMessage is true, any valid card
     * among the methods makes it true (false if the list is null). When the flag is false, takeIf
     * gives null and it falls back to hasPaymentCard.
     */
    fun hasValidCardPaymentMethod(): Boolean {
        val defaultPaymentMethod = getDefaultPaymentMethod() ?: return false

        return if (isValidCardPaymentMethod(defaultPaymentMethod)) {
            hasPaymentCard
        } else {
            // takeIf turns a false flag into null, so the elvis below picks hasPaymentCard.
            checkoutFeatureFlagsHelper.shouldShowPaymentMessage().takeIf { it }
                ?.let {
                    checkoutValue.value?.paymentMethods?.any { paymentMethod ->
                        isValidCardPaymentMethod(paymentMethod)
                    } ?: false
                } ?: hasPaymentCard
        }
    }

    fun isBackorderInCart(): Boolean {
        return isThereBackorderCartItem
    }

    /**
     * The two strings are comma-separated lists. For example, "12, 34" gives ["12", "34"], and an
     * empty string gives a single empty entry. The coroutine is needed because the loyalty tier
     * lookup suspends.
     */
    fun trackProductPageView(pageName: String, productCCIDApp: String, productPageType: String) {
        viewModelScope.launch {
            // Trimming removes the spaces left after each comma.
            val categories = productCCIDApp.split(",").map { it.trim() }
            val pageTypes = productPageType.split(",").map { it.trim() }
            val loyaltyTier = getLoyaltyTierSuspend()

            checkoutEventsAnalytics.trackPageView(pageName, categories, pageTypes, loyaltyTier)
        }
    }

    /**
     * The success path stores the checkout in checkoutResult, and the failure path posts the error
     * to apiErrorEvents. Both then go to handlePromoCodeState, which picks reward or plain promo
     * analytics by whether rewardType is null.
     */
    override fun addPromoCode(screen: String, code: String, user: String?, rewardType: RewardType?) {
        viewModelScope.launch {
            promoCodesUseCase.addPromoCode(code, personalizationPreferences.isAssociate)
                .onStart {
                    visibilityFlag.value = true
                }
                .catch {
                    visibilityFlag.value = false
                }
                .collect { checkoutOrError ->
                    visibilityFlag.value = false
                    checkoutOrError.onSuccess { checkout ->
                        checkoutResult.value = checkout
                        handlePromoCodeState(PromoCodeState.AddedPromoCodeSuccess(screen, code, rewardType))
                    }.onFailure { error ->
                        apiErrorEvents.value = Event(error)
                        handlePromoCodeState(PromoCodeState.AddedPromoCodeFailure(screen, code, error, rewardType))
                    }
                }
        }
    }

    /**
     * Works like addPromoCode but always passes no reward type, so handlePromoCodeState always
     * takes the plain promo tracking branch.
     */
    fun applyPromoCode(screen: String, code: String) {
        viewModelScope.launch {
            promoCodesUseCase.addPromoCode(code, personalizationPreferences.isAssociate)
                .onStart {
                    visibilityFlag.value = true
                }
                .catch {
                    visibilityFlag.value = false
                }
                .collect { checkoutOrError ->
                    visibilityFlag.value = false
                    checkoutOrError.onSuccess { checkout ->
                        checkoutResult.value = checkout
                        handlePromoCodeState(PromoCodeState.AddedPromoCodeSuccess(screen, code))
                    }.onFailure { error ->
                        apiErrorEvents.value = Event(error)
                        handlePromoCodeState(PromoCodeState.AddedPromoCodeFailure(screen, code, error))
                    }
                }
        }
    }

    /**
     * A removal is reported with the AddedPromoCodeSuccess and AddedPromoCodeFailure states, so
     * its analytics match an add. A null screenName becomes "" through orEmpty.
     */
    override fun removePromoCode(
        code: String,
        screenName: String?,
        rewardType: RewardType?
    ) {
        viewModelScope.launch {
            promoCodesUseCase.removePromoCode(code, personalizationPreferences.isAssociate)
                .onStart {
                    visibilityFlag.value = true
                }
                .catch {
                    visibilityFlag.value = false
                }
                .collect { checkoutOrError ->
                    visibilityFlag.value = false
                    checkoutOrError.onSuccess { checkout ->
                        checkoutResult.value = checkout
                        handlePromoCodeState(
                            PromoCodeState.AddedPromoCodeSuccess(screenName.orEmpty(), code, rewardType = rewardType)
                        )
                    }.onFailure { error ->
                        apiErrorEvents.value = Event(error)
                        handlePromoCodeState(
                            PromoCodeState.AddedPromoCodeFailure(screenName.orEmpty(), code, error, rewardType)
                        )
                    }
                }
        }
    }

    /**
     * The only flow call whose checkout lands in checkoutValue directly. Collection lasts as long
     * as getCheckout keeps emitting and the view model is alive.
     */
    fun observeCheckout() {
        viewModelScope.launch {
            getCheckoutUseCase.getCheckout()
                .onStart {
                    visibilityFlag.value = true
                }
                .catch {
                    visibilityFlag.value = false
                }
                .collect { checkoutOrError ->
                    visibilityFlag.value = false
                    checkoutOrError.onSuccess { checkout ->
                        setCheckout(checkout)
                    }.onFailure { error ->
                        apiErrorEvents.value = Event(error)
                    }
                }
        }
    }

    /**
     * The date goes through formatExpirationDate before the call. The callback is only invoked
     * with false, at start and on exception. The outcome arrives through cardExpirationUpdates:
     * success carries the cvv back and also replaces the checkout.
     */
    fun updateCardExpiration(
        cardId: String,
        expirationDate: String,
        cvv: String,
        onSuccess: ((Boolean) -> Unit)?
    ) {
        viewModelScope.launch {
            billingInfoUseCase.updateExpirationDate(
                cardId,
                cvv,
                formatExpirationDate(expirationDate),
            ).onStart {
                onSuccess?.invoke(false)
            }.catch {
                onSuccess?.invoke(false)
            }.collect { result ->
                result.onSuccess { checkout ->
                    setCheckout(checkout)
                    cardExpirationUpdates.value = Event(CardExpirationUpdateResult.UpdateSuccess(cvv))
                }.onFailure {
                    // The failure case carries its default message resource rather than the API
                    // error.
                    cardExpirationUpdates.value = Event(CardExpirationUpdateResult.UpdateFailure())
                }
            }
        }
    }

    /**
     * A null parcelable is handed to the mapper as-is; its result replaces any earlier items.
     */
    fun setConversionItems(result: PointsConversionItemListParcelable?) {
        conversionItems = checkoutParcelableMapper.toPointsConversionItems(result)
    }

    fun getCheckoutParcelable(): CheckoutParcelable? {
        return checkoutState.value?.let { checkoutParcelableMapper.toCheckoutParcelable(it) }
    }

    /**
     * Checks every exclusive item id against every cart item's styleId using a case-sensitive
     * substring test. For example, id "123" matches styleId "A1234" but not "a12". Cart items with
     * a null styleId are skipped, and an empty cart gives false.
     */
    private fun hasMatchingCartItems(): Boolean {
        for (itemId in getCardMemberExclusiveItemsUseCase.getItemIds()) {
            for (cartItem in getCartItems()) {
                val styleId = cartItem.product.styleId
                if (styleId != null && styleId.contains(itemId, ignoreCase = false)) {
                    return true
                }
            }
        }
        return false
    }

    fun getBagSellerType() = bagSellerType

    /**
     * Each call builds a new mapped LiveData, so callers should observe one instance rather than
     * call this repeatedly.
     */
    fun getPaymentInformation(): LiveData<PaymentInformation> {
        return checkoutState.map { checkout ->
            buildPaymentInformation(checkout)
        }
    }

    /**
     * Hidden when no checkout is loaded. The Boolean argument is whether the bag seller type
     * equals BagSellerType.GAP, and the matching-items check is rerun on each call.
     */
    fun getAfterpayButtonState(): AfterpayButtonState {
        return checkoutState.value?.let {
            afterpayButtonUseCase.getAfterpayButtonState(
                it,
                afterpayCopyState,
                isThereBackorderCartItem,
                bagSellerType == BagSellerType.GAP,
                hasMatchingCartItems(),
            )
        } ?: AfterpayButtonState.HideAfterpayButton
    }

    /**
     * Same pattern as the Afterpay state, but it also passes the PayPal configuration flag.
     */
    fun getPayPalButtonState(): PayPalButtonState {
        return checkoutState.value?.let {
            payPalButtonStateUseCase.getPayPalButtonState(
                it,
                sharedFeatureFlagsHelper.isPaypalConfigurationEnabled(),
                bagSellerType == BagSellerType.GAP,
                isThereBackorderCartItem,
                hasMatchingCartItems(),
            )
        } ?: PayPalButtonState.HidePayPalButton
    }

    /**
     * False as soon as any exclusive item matches, before either button state is computed.
     * Otherwise true if either button would be shown enabled; a disabled or hidden button does not
     * count.
     */
    fun isPayPalOrAfterpayEnabled(): Boolean =
        hasMatchingCartItems().not() && (
        getPayPalButtonState() == PayPalButtonState.ShowEnabledPayPalButton ||
                getAfterpayButtonState() == AfterpayButtonState.ShowEnabledAfterpayButton
        )

    /**
     * The body only records the place-order analytics event; the coroutine exists because the
     * loyalty tier lookup suspends.
     */
    fun placeOrder(order: CheckoutPlaceOrder, checkout: Checkout, braze: Braze?) {
        viewModelScope.launch {
            checkoutEventsAnalytics.trackPlaceOrder(
                order,
                checkout,
                getBagSellerType(),
                braze,
                getLoyaltyTierSuspend(),
            )
        }
    }

    /**
     * Gives an empty list with no checkout, which makes hasMatchingCartItems false.
     */
    private fun getCartItems(): List<CartItem> = checkoutValue.value?.cartItems ?: emptyList()

    /**
     * A non-null rewardType sends the event to the rewards-screen analytics with a loyalty tier.
     * Without one, the promo code and screen go to the plain event tracker.
     */
    internal suspend fun handlePromoCodeState(state: PromoCodeState) {
        when (state) {
            is PromoCodeState.AddedPromoCodeSuccess ->
                if (state.rewardType != null) {
                    reportPromoSuccess(state.screen, state.rewardType)
                } else {
                    trackPromoSuccess(state.code, state.screen)
                }

            is PromoCodeState.AddedPromoCodeFailure ->
                if (state.rewardType != null) {
                    reportPromoFailure(state.error, state.screen, state.rewardType)
                } else {
                    trackPromoFailure(state.code, state.screen, state.error)
                }
        }
    }

    override fun trackPromoCode(screen: String, code: String) = trackPromoSuccess(code, screen)

    private fun trackPromoSuccess(promoCode: String, screenName: String) {
        checkoutEventsAnalytics.trackEvent(promoCode, screenName)
    }

    /**
     * The numeric error code is sent as a string next to the message.
     */
    private fun trackPromoFailure(promoCode: String, screenName: String, error: ApiError) {
        checkoutEventsAnalytics.trackErrorWithMessage(
            promoCode,
            error.code.toString(),
            error.message,
            screenName,
        )
    }

    /**
     * Each call asks the resolver again; the result is not cached.
     */
    suspend fun isSignedIn(): Boolean = signedInStatusUseCase.isAuthenticated()

    // Tier of the signed-in member, "unknown" when it is missing, null for guests
    private suspend fun getLoyaltyTierSuspend(): String? {
        return when {
            isSignedIn() ->
                currentWallet?.mtl
                    ?.tierStatus
                    ?.tier
                    ?.capitalizeWords() ?: "unknown"

            else -> null
        }
    }

    /**
     * getLoyaltyTierSuspend yields null for guests, so orDefault is given "unknown" as the
     * fallback.
     */
    private suspend fun reportPromoFailure(apiError: ApiError, screenName: String, rewardType: RewardType) {
        val loyaltyTier = getLoyaltyTierSuspend().orDefault("unknown")
        checkoutEventsAnalytics.trackScreenError(
            screenName,
            apiError,
            rewardType,
            loyaltyTier,
        )
    }

    private suspend fun reportPromoSuccess(screenName: String, rewardType: RewardType) {
        val loyaltyTier = getLoyaltyTierSuspend().orDefault("unknown")
        checkoutEventsAnalytics.trackRewardsScreen(screenName, rewardType, loyaltyTier)
    }

    /**
     * The signed-in check runs once, when the coroutine starts. A guest who signs in later gets no
     * offers unless this is called again. Failure results are ignored, so multiTenderOffers keeps
     * its previous value.
     */
    internal fun startNewCustomerSignIn() {
        viewModelScope.launch {
            if (isSignedIn()) {
                offersUseCase.getOffersFlow()
                    .collect { result ->
                        result.onSuccess { multiTenderOffers.value = it }
                    }
            }
        }
    }

    private fun setCheckoutValue(payload: Checkout) {
        checkoutValue.value = payload
    }

    /**
     * The first method flagged isDefault wins if several are flagged; null when there is no
     * checkout or no method list.
     */
    private fun getDefaultPaymentMethod(): PaymentMethod2? {
        return checkoutValue.value?.paymentMethods?.firstOrNull { it.isDefault }
    }

    private fun isValidCardPaymentMethod(paymentMethod: PaymentMethod2): Boolean {
        return cardValidatorImpl.isValidCardType(paymentMethod.card.cardType)
    }

    /**
     * Uses the validator passed in, not the constructor's, to pick the icon. Without a default
     * card it returns empty lastFour and cardType, icon resource 0, not expired, and leaves id to
     * the CardDetails default.
     */
    fun getSelectedCardInfo(cardValidatorImpl: CardValidatorImpl): CardDetails {
        val selectedCard = getDefaultPaymentMethod()?.card
        return selectedCard?.let {
            CardDetails(
                id = selectedCard.id,
                lastFour = selectedCard.lastFour,
                cardTypeRes = cardValidatorImpl.getCardTypeIcon(selectedCard.cardType),
                cardType = selectedCard.cardType,
                isExpired = selectedCard.isExpired,
            )
        } ?: CardDetails(
            lastFour = "",
            cardTypeRes = 0,
            cardType = "",
            isExpired = false,
        )
    }

    /**
     * Goes to promoHandler with an empty screen name, not to promoCodesUseCase, so none of this
     * class's LiveData changes.
     */
    fun addPromoCode(code: String) {
        promoHandler.addPromoCode(screen = "", code = code)
    }

    /**
     * Also goes to promoHandler only; the three-argument removePromoCode is the one that calls the
     * use case.
     */
    fun removePromoCode(code: String) {
        promoHandler.removePromoCode(code)
    }

    fun getCardExpirationUpdates(): LiveData<Event<CardExpirationUpdateResult>> = cardExpirationUpdates

    /**
     * email defaults to "" when omitted; the other fields are copied from person.
     */
    fun setPickupPersonInfo(person: Person, email: String = "") {
        pickupPersonInfo = PickupPersonInfo(
            firstName = person.firstName,
            lastName = person.lastName,
            email = email,
            phone = person.phone,
        )
    }

    /**
     * Null until setPickupPersonInfo has been called.
     */
    fun getPickupPersonInfo() = pickupPersonInfo

    /**
     * Plain holder for the pickup contact; every field is nullable.
     */
    @Keep
    data class PickupPersonInfo(
        val firstName: String?,
        val lastName: String?,
        val email: String?,
        val phone: String?
    )

    /**
     * Input to handlePromoCodeState; a null rewardType selects the plain promo tracking branch.
     */
    @Keep
    sealed class PromoCodeState {
        data class AddedPromoCodeSuccess(val screen: String, val code: String, val rewardType: RewardType? = null) : PromoCodeState()
        data class AddedPromoCodeFailure(val screen: String, val code: String, val error: ApiError, val rewardType: RewardType? = null) : PromoCodeState()
    }

    /**
     * One case per destination; cases that carry a Bundle pass it on to the destination unchanged.
     */
    @Keep
    sealed class DirectionsState {
        data class GoToAddAddressDirections(val args: Bundle?) : DirectionsState()
        data class GoToUPSAccessDirections(val args: Bundle) : DirectionsState()
        data class GoToEditAddressDirections(val args: Bundle) : DirectionsState()
        data object GoToAddressListDirections : DirectionsState()
        data object GoToPaymentMethodListDirections : DirectionsState()
        data object GoToAddPaymentMethodDirections : DirectionsState()
        data class GoToAddPaymentMethodNoReturnDirections(val args: Bundle) : DirectionsState()
        data object GoToAddGiftCardDirections: DirectionsState()
        data object GoToGiftCardListDirections : DirectionsState()
    }

    /**
     * Banner variants: text only, text with an add button, or text with a use-card button that may
     * name a card id.
     */
    @Keep
    sealed class CardMemberExclusiveBannerState {
        data class ShowBanner(val message: String) : CardMemberExclusiveBannerState()
        data class ShowBannerWithAddAction(
            val message: String,
            val buttonText: CharSequence,
        ) : CardMemberExclusiveBannerState()
        data class ShowBannerWithUseCardAction(
            val message: String,
            val buttonText: CharSequence,
            val cardId: String?,
        ) : CardMemberExclusiveBannerState()
        object HideBanner : CardMemberExclusiveBannerState()
    }

    /**
     * Delivered through cardExpirationUpdates wrapped in Event. Success carries the cvv that was
     * sent.
     */
    @Keep
    sealed class CardExpirationUpdateResult {
        data class UpdateSuccess(val cvv: String) : CardExpirationUpdateResult()
        data class UpdateFailure(val messageId: Int = R.string.text_checkout_update_exp_date_update_failure) : CardExpirationUpdateResult()
    }
}

/** Runs [action] on a success's value; gives the result back for chaining. */
private inline fun <T, E> Result<T, E>.onSuccess(action: (T) -> Unit): Result<T, E> {
    // Works for any Result, so the collect blocks can chain onSuccess and onFailure without
    // checking the type first.
    if (this is Success) action(value)
    return this
}

/** Runs [action] on a failure's error; gives the result back for chaining. */
private inline fun <T, E> Result<T, E>.onFailure(action: (E) -> Unit): Result<T, E> {
    // Only runs for Failure; a Success passes through untouched.
    if (this is Failure) action(error)
    return this
}
