/*
 * Drives the checkout payment screen. Each received checkout becomes LiveData for the card form or
 * the payment-method chooser, the PayPal and Afterpay buttons, the vendor disclaimer, payment
 * items and shipping address. onPaymentInformationReceived sets the shared flags and vendor button
 * states, then updatePaymentInformation fans out into methods, address and items. A
 * PaymentModeHandler built from the constructor's PaymentMode decides which view shows, how back
 * is handled and when counts are signalled. Card, billing and reward-point calls run as flows that
 * toggle loading and post the new Checkout, each after a LeapFrog validation check, and they need
 * a checkout received first because they read lateinit state it sets.
 */
package com.valvirex.velmedex.presentation.home.mybag.checkout.payment

import afterpay.AfterpayButtonUseCase
import com.valvirex.velmedex.domain.home.shared.buy.model.AfterpayCopyState
import afterpaystate.AfterpayButtonAndCopyStates
import com.valvirex.velmedex.domain.home.buy.checkout.afterpay.model.AfterpayButtonState
import android.content.Context
import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import result.ApiError as AppError
import billing.BillingInfoUseCase
import brandutils.toBrandCode
import checkoutanalytics.CheckoutAnalytics
import checkoutanalytics.CheckoutAnalyticsHelper
import checkoututils.hasAfterpayPayment
import checkoututils.hasPayPalPayment
import checkoututils.hasPayPalRestriction
import com.valvirex.velmedex.common.extensions.validateAndMapCreditCardExpiration
import com.valvirex.velmedex.common.forms.validations.card.CardValidator
import com.valvirex.velmedex.domain.home.mybag.checkout.model.AppliedVendorPayments
import com.valvirex.velmedex.domain.home.buy.checkout.model.Card
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.domain.home.buy.checkout.model.CheckoutAddress
import com.valvirex.velmedex.domain.home.mybag.checkout.model.PickupOrderType
import com.valvirex.velmedex.domain.home.buy.checkout.model.RedeemPoints
import com.valvirex.velmedex.domain.home.buy.checkout.model.VendorDisclaimerAndContainerResult
import com.valvirex.velmedex.domain.home.mybag.checkout.review.model.CheckoutPlaceOrder
import com.valvirex.velmedex.domain.home.shared.rewards.model.ConversionListItems
import com.valvirex.velmedex.domain.home.shared.rewards.model.PaymentInformation
import com.valvirex.velmedex.domain.home.shared.rewards.model.PointsConversionItem
import com.valvirex.velmedex.domain.home.shared.rewards.model.RewardType
import com.valvirex.velmedex.domain.home.shared.wallet.model.Wallet
import app.core.Brand
import com.valvirex.velmedex.presentation.home.profile.account.address.form.model.FormAddress
import com.valvirex.velmedex.presentation.home.mybag.checkout.CheckoutSharedViewModel
import com.valvirex.velmedex.presentation.home.mybag.checkout.chooserlist.model.ChooserItem
import com.valvirex.velmedex.presentation.home.mybag.checkout.payment.mode.PaymentMode
import errorhandling.ErrorEvent
import errorhandling.ErrorHandler
import errorhandling.ErrorHandlerImpl
import app.session.SingleLiveData as MutableLiveEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import leapfrog.LeapFrogValidationHelper
import mappers.AddressMapper
import paymentmodes.PaymentModeHandler
import paymentmodes.PaymentModeHandlerFactory
import com.valvirex.velmedex.domain.home.profile.account.payment.model.PaymentMethod
import payments.RedeemPointsUseCase
import com.valvirex.velmedex.domain.home.buy.checkout.paypal.model.PayPalButtonState
import app.account.session.LoggedStatusResolver as SignedInStatusUseCase
import toast.ToastMessage
import token.LocalAccessTokenUseCase
import tracking.Analytics
import wallet.WalletUseCase

/**
 * ErrorHandler and CheckoutAnalytics are met by forwarding to the private errorHandler and
 * analyticsHelper. The dispatcher parameter defaults to Dispatchers.Default and is used only by
 * the launches that pass it explicitly.
 */
class PaymentViewModel(
    paymentMode: PaymentMode,
    private val billingInfoUseCase: BillingInfoUseCase,
    private val paymentUiMapper: PaymentUiMapper,
    private val addressMapper: AddressMapper,
    private val signedInStatusUseCase: SignedInStatusUseCase,
    analytics: Analytics,
    private val localAccessTokenUseCase: LocalAccessTokenUseCase,
    private val redeemPointsUseCase: RedeemPointsUseCase,
    private val walletUseCase: WalletUseCase,
    private val afterpayButtonUseCase: AfterpayButtonUseCase,
    private val leapFrogValidationHelper: LeapFrogValidationHelper,
    private val cardValidator: CardValidator,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : ViewModel(), ErrorHandler, CheckoutAnalytics {
    /**
     * Holds either a real card id or one of the vendor sentinel ids checked by isCardSelected.
     * Only selectDefaultCard and onCardIdSelected write it, and reading it before either has run
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var selectedCardId: String
    /**
     * This field and the next are assigned only in onPaymentInformationReceived. showPaymentMode,
     * updateChooserItems and updateVendorDisclaimer read them, so those paths must not run before
     * a checkout has been received.
     */
    private lateinit var afterpayButtonAndCopyStates: AfterpayButtonAndCopyStates
    private lateinit var payPalButtonState: PayPalButtonState
    /**
     * These flags cache the latest checkout. onCardIdSelected reuses them to redraw the payment
     * mode without a new checkout.
     */
    private var isPayPalEligible: Boolean = false
    private var isPayPalApplied: Boolean = false
    private var isAfterpayApplied: Boolean = false
    private var isPayPalDisabled: Boolean = false
    private var isGiftCardCoveringOrder: Boolean = false
    /**
     * Copied into billing by onSameAsShippingChecked. A pickup-only checkout leaves it unchanged,
     * so the address from an earlier checkout can remain.
     */
    private var deliveryAddress: FormAddress? = null
    /**
     * Payment methods of the last checkout, already sorted default-first. While it is null,
     * updateSelection returns null and notifyPaymentMethodsCount reports 0.
     */
    private var lastGetCheckoutResponse: List<PaymentMethod>? = null
    private var lastGetCouponsCheckoutResponse: List<AppliedVendorPayments>? = null

    private val errorHandler = ErrorHandlerImpl()
    private val analyticsHelper = CheckoutAnalyticsHelper(analytics)

    /**
     * Kotlin runs initializers in declaration order, so only errorHandler and analyticsHelper
     * above are set when this block runs. Anything the launched tracking reads must stay declared
     * above it.
     */
    init {
        viewModelScope.launch { trackScreenView("Payment", signedInStatusUseCase) }
    }

    /**
     * Posted true on start and false on completion by every use-case flow below, and also by
     * onPromoCodeStateChanged, so overlapping calls share one flag.
     */
    private val _isLoadingLive = MutableLiveEvent<Boolean>()
    private val _showCardFormLive = MutableLiveData<Unit>()
    private val _payPalButtonStateLive = MutableLiveData<PayPalButtonState>()
    private val _afterpayButtonAndCopyStateLive = MutableLiveData<AfterpayButtonAndCopyStates>()
    private val _vendorDisclaimerLive = MutableLiveData<VendorDisclaimerAndContainerResult>()
    private val _chooserItemsStatusLive = MutableLiveData<List<ChooserItem>>()
    private val _addressChoosenLive = MutableLiveData<FormAddress>()
    private val _paymentMethodUpdateStatusLive =
        MutableLiveData<CheckoutSharedViewModel.PaymentMethodState.ExpiredCreditCard>()
    private val paymentMethodUpdateStatus: LiveData<CheckoutSharedViewModel.PaymentMethodState.ExpiredCreditCard> =
        _paymentMethodUpdateStatusLive
    private val _billingAddressLive = MutableLiveData<FormAddress>()
    private val _paymentItemsUpdateStatusLive = MutableLiveData<List<PaymentItem>>()
    private val _paymentMethodsCountLive = MutableLiveData<Unit>()
    private val _paymentMethodAddedLive = MutableLiveData<Unit>()
    private val toastErrorMessage = MutableLiveEvent<ToastMessage>()
    private val paymentListResponse = MutableLiveEvent<Checkout>()
    private val _closeWithOkResultLive = MutableLiveEvent<Unit>()
    private val _creditCardInfoUpdatedLive = MutableLiveEvent<Unit>()
    private val _openManagePaymentModesFormLive = MutableLiveEvent<PaymentNavigation>()
    private val _addressSectionVisibleLive = MutableLiveEvent<Boolean>()
    private val _cardFormVisibleLive = MutableLiveData<Boolean>()
    private val _chooserVisibleLive = MutableLiveData<Boolean>()
    private val _payPalButtonClickedLive = MutableLiveEvent<Unit>()
    private val _afterpayButtonClickedLive = MutableLiveEvent<Unit>()
    private val _afterpayCopyLive = MutableLiveEvent<Unit>()
    private val _disclaimerClickedLive = MutableLiveEvent<Unit>()
    /**
     * Created once from the constructor's mode. Every mode-specific decision (showMode, onBack,
     * onPaymentMethodAdded, onPaymentMethodsCount, onCreditCardInfoUpdated, getNavigation) goes
     * through this single instance.
     */
    private val paymentModeHandlerFactory = PaymentModeHandlerFactory()
    private val paymentModeHandler: PaymentModeHandler = paymentModeHandlerFactory.create(paymentMode)
    /**
     * Card details last entered through updateCreditCardInfo. sendBillingInfo sends whatever is
     * stored here when it runs.
     */
    private var billingInfo: BillingInfo = BillingInfo()

    private suspend fun trackRewardsRedeemed(rewardType: RewardType? = null) {
        trackRewardsRedeemed(signedInStatusUseCase, walletUseCase, rewardType, "Payment")
    }

    /**
     * Only runs once payment items exist and include at least one PaymentReward. Reward items of
     * the checked type become selected exactly when their last four digits equal the card's. For
     * example, with rewards ending 1234 and 5678 and card 5678, only the second is selected. All
     * other items pass through unchanged.
     */
    private fun updateGapIncCardReward(lastFour: String) {
        val paymentItems = _paymentItemsUpdateStatusLive.value?.toMutableList()
        if (paymentItems != null && hasRewards(paymentItems)) {
            _paymentItemsUpdateStatusLive.value = paymentItems.map { item ->
                if (item is PaymentItem.PaymentReward && item.rewardsType == RewardType.GAP_INC_CARD) {
                    item.copy(isSelected = lastFour == item.lastFourDigits)
                } else {
                    item
                }
            }
        }
    }

    private fun closeWithOkResult() {
        _closeWithOkResultLive.value = Unit
    }

    /**
     * An empty last-four skips the reward update. An expired card posts an ExpiredCreditCard state
     * built from its id, last four, and the validator's name and icon for its type. A card that is
     * not expired posts nothing here.
     */
    private fun handleSelectedCard(card: Card) {
        if (card.lastFour.isNotEmpty()) {
            updateGapIncCardReward(card.lastFour)
        }
        if (card.isExpired) {
            _paymentMethodUpdateStatusLive.postValue(
                CheckoutSharedViewModel.PaymentMethodState.ExpiredCreditCard(
                    card.id,
                    card.lastFour,
                    cardValidator.getCardName(card.cardType),
                    cardValidator.getCardIcon(card.cardType)
                )
            )
        }
    }

    /**
     * Pickup-only orders have no shipping address and hide the address section.
     */
    private fun isOnlyPickup(checkout: Checkout): Boolean =
        checkout.pickUpOrderType == PickupOrderType.OnlyPickup

    /**
     * PayPal needs the feature flag and an order that is neither OmniOrder nor OnlyPickup. For
     * example, OnlyPickup with the flag true gives false.
     */
    private fun isPayPalAvailable(checkout: Checkout, isPayPalEnabled: Boolean): Boolean =
        checkout.pickUpOrderType != PickupOrderType.OmniOrder &&
            checkout.pickUpOrderType != PickupOrderType.OnlyPickup && isPayPalEnabled

    // The vendor items (PayPal, Afterpay) are not cards
    private fun isCardSelected(): Boolean =
        selectedCardId != "PAY_PAL_VENDOR_ITEM_ID" && selectedCardId != "AFTERPAY_VENDOR_ITEM_ID"

    /**
     * True when any item is a PaymentReward. An empty list gives false.
     */
    private fun hasRewards(paymentItems: List<PaymentItem>): Boolean =
        paymentItems.firstOrNull { it is PaymentItem.PaymentReward } != null

    /**
     * Order matters. updatePaymentMethods stores the sorted methods and resets selectedCardId
     * before the address and items are produced from the same checkout.
     */
    private fun updatePaymentInformation(
        wallet: Wallet?,
        viewUrlAction: (String) -> Unit,
        checkout: Checkout,
        isPayPalEnabled: Boolean,
        isPayPalApplied: Boolean,
        isAfterpayApplied: Boolean,
        isGiftCardCovering: Boolean,
        conversionListItems: ConversionListItems?
    ) {
        updatePaymentMethods(
            checkout.paymentMethods,
            checkout.appliedVendorPayments,
            isPayPalAvailable(checkout, isPayPalEnabled),
            isPayPalApplied,
            isAfterpayApplied,
            isGiftCardCovering
        )
        updateShippingAddress(checkout.shippingAddresses, isOnlyPickup(checkout))
        loadPaymentItems(wallet, viewUrlAction, checkout, isPayPalApplied, isAfterpayApplied, conversionListItems)
    }

    private fun loadPaymentItems(
        wallet: Wallet?,
        viewUrlAction: (String) -> Unit,
        checkout: Checkout,
        isPayPalApplied: Boolean,
        isAfterpayApplied: Boolean,
        conversionListItems: ConversionListItems?
    ) {
        // The mapper call runs inside viewModelScope, whose main dispatcher allows the direct
        // value assignment.
        viewModelScope.launch {
            _paymentItemsUpdateStatusLive.value = paymentUiMapper.toPaymentItems(
                checkout,
                wallet,
                viewUrlAction,
                isPayPalApplied,
                isAfterpayApplied,
                conversionListItems
            )
        }
    }

    /**
     * Pickup-only orders clear the chosen address but keep deliveryAddress. Otherwise the first
     * address flagged selected is mapped, and none selected yields null for both.
     */
    private fun updateShippingAddress(addresses: List<CheckoutAddress>?, isOnlyPickup: Boolean) {
        if (isOnlyPickup) {
            _addressChoosenLive.value = null
        } else {
            val selectedAddress = addresses?.firstOrNull { it.selected }
            val address = selectedAddress?.let { addressMapper.toFormAddress(it) }
            deliveryAddress = address
            _addressChoosenLive.value = address
        }
    }

    private fun updatePaymentMethods(
        paymentMethods: List<PaymentMethod>?,
        appliedVendorPayments: List<AppliedVendorPayments>?,
        isPayPalAvailable: Boolean,
        isPayPalApplied: Boolean,
        isAfterpayApplied: Boolean,
        isGiftCardCovering: Boolean
    ) {
        // Storing the sorted list means later selection and count logic see default methods first.
        val sortedPaymentMethods = sortPaymentMethods(paymentMethods)
        lastGetCheckoutResponse = sortedPaymentMethods
        lastGetCouponsCheckoutResponse = appliedVendorPayments
        showPaymentMode(
            sortedPaymentMethods ?: emptyList(),
            isPayPalAvailable,
            isPayPalApplied,
            isAfterpayApplied,
            isGiftCardCovering
        )
        // Each new checkout resets the selection to the default method, replacing any earlier user
        // choice.
        selectDefaultCard()
    }

    private fun navigateToPaymentRequired() {
        _openManagePaymentModesFormLive.value = PaymentNavigation.PaymentRequired
    }

    private fun setCardFormVisible(isVisible: Boolean) {
        _cardFormVisibleLive.value = isVisible
    }

    private fun setChooserVisible(isVisible: Boolean) {
        _chooserVisibleLive.value = isVisible
    }

    private fun showPaymentMode(
        paymentMethods: List<PaymentMethod>,
        isPayPalAvailable: Boolean,
        isPayPalApplied: Boolean,
        isAfterpayApplied: Boolean,
        isGiftCardCovering: Boolean
    ) {
        // The handler picks one of the two callbacks using the gift-card flag. The first shows the
        // card form with the stored vendor states. The second shows the chooser and hides the
        // vendor container and buttons.
        paymentModeHandler.showMode(
            isGiftCardCovering,
            {
                showCardForm()
                setCardFormVisible(true)
                setChooserVisible(false)
                updateVendorDisclaimer()
                postPayPalButtonState()
                postAfterpayStates()
            },
            { hasPaymentMethods ->
                updateChooserItems(
                    paymentMethods,
                    hasPaymentMethods,
                    isPayPalAvailable,
                    isPayPalApplied,
                    isAfterpayApplied,
                    isGiftCardCovering
                )
                setChooserVisible(true)
                setCardFormVisible(false)
                updateVendorDisclaimer(true)
                // The chooser path always hides both vendor buttons, whatever their computed
                // states. The chooser items themselves carry those states instead.
                _payPalButtonStateLive.value = PayPalButtonState.HidePayPalButton
                _afterpayButtonAndCopyStateLive.value =
                    AfterpayButtonAndCopyStates(AfterpayButtonState.HideAfterpayButton, AfterpayCopyState.HideAfterpayCopy)
            }
        )
    }

    private fun notifyPaymentMethodsCount() {
        // The count passed is the size of the last sorted method list, or 0 before any checkout.
        // The handler decides whether the count LiveData fires.
        paymentModeHandler.onPaymentMethodsCount(lastGetCheckoutResponse?.size ?: 0) {
            _paymentMethodsCountLive.value = Unit
        }
    }

    /**
     * Returns the first method whose card id matches. An empty list or no match gives null.
     */
    private fun findSelectedCard(paymentMethods: List<PaymentMethod>): Card? =
        paymentMethods.firstOrNull { selectedCardId == it.card.id }?.card

    /**
     * Maps the four Brand constants to their codes for the Afterpay button state.
     */
    private fun getBrands(): List<String> {
        return listOf(Brand.GAP, Brand.OldNavy, Brand.BananaRepublic, Brand.Athleta).map { toBrandCode(it) }
    }

    /**
     * Only real cards are sent, and vendor sentinels do nothing. An expired card posts the expired
     * state instead of calling the API. Otherwise the call waits on LeapFrog validation, and the
     * selected Checkout is posted to paymentListResponse.
     */
    internal fun sendPaymentCardId() {
        if (isCardSelected()) {
            // The recomputed selection is used only to find the card and is not stored.
            val paymentMethods = updateSelection(selectedCardId)
            val card = findSelectedCard(paymentMethods ?: emptyList())
            if (card != null) {
                if (card.isExpired) {
                    handleSelectedCard(card)
                } else {
                    viewModelScope.launch {
                        if (leapFrogValidationHelper.isValidationRequired()) {
                            // Retrying calls this method again, so validation is checked anew and
                            // the current selectedCardId is used.
                            showError(AppError.LeapFrogError()) { sendPaymentCardId() }
                            return@launch
                        }
                        billingInfoUseCase.selectCard(
                            selectedCardId,
                            leapFrogValidationHelper.getValidationHeader(),
                            leapFrogValidationHelper.getValidationToken()
                        )
                            .onStart { _isLoadingLive.postValue(true) }
                            .onCompletion { _isLoadingLive.postValue(false) }
                            .collect { checkout -> paymentListResponse.postValue(checkout) }
                    }
                }
            }
        }
    }

    private fun postAfterpayStates() {
        _afterpayButtonAndCopyStateLive.value = afterpayButtonAndCopyStates
    }

    private fun navigateToPaymentMode() {
        _openManagePaymentModesFormLive.value = paymentModeHandler.getNavigation()
    }

    private fun postPayPalButtonState() {
        _payPalButtonStateLive.value = payPalButtonState
    }

    private fun selectDefaultCard() {
        // Because the list is sorted default-first, this finds the first default method. With no
        // default, no stored card id is chosen and findSelectedCard will usually match nothing.
        selectedCardId = lastGetCheckoutResponse?.firstOrNull { it.isDefault }?.card?.id ?: ""
    }

    private fun showCardForm() {
        _showCardFormLive.value = Unit
    }

    private fun updateChooserItems(
        paymentMethods: List<PaymentMethod>,
        hasPaymentMethods: Boolean,
        isPayPalAvailable: Boolean,
        isPayPalApplied: Boolean,
        isAfterpayApplied: Boolean,
        isGiftCardCovering: Boolean
    ) {
        // Branch priority: existing payment methods win, then a gift card covering the order, then
        // the general chooser built with the applied-vendor flags.
        _chooserItemsStatusLive.value = if (hasPaymentMethods) {
            paymentUiMapper.toChooserItems(paymentMethods)
        } else if (isGiftCardCovering) {
            paymentUiMapper.toGiftCardChooserItems(isPayPalAvailable, payPalButtonState, afterpayButtonAndCopyStates)
        } else {
            paymentUiMapper.toPaymentChooserItems(
                paymentMethods,
                isPayPalApplied,
                isAfterpayApplied,
                payPalButtonState,
                afterpayButtonAndCopyStates
            )
        }
    }

    private fun updateVendorDisclaimer(hideContainer: Boolean = false) {
        if (hideContainer) {
            // The forced-hide path posts empty texts with the container flag true, and it never
            // reads the lateinit vendor states.
            _vendorDisclaimerLive.value = VendorDisclaimerAndContainerResult("", true, "")
            return
        }
        // The container hides only when both buttons hide. A disabled but shown PayPal button
        // keeps it visible. The mapper's pair supplies the first and third constructor values.
        val isContainerHidden = payPalButtonState is PayPalButtonState.HidePayPalButton &&
            afterpayButtonAndCopyStates.buttonState is AfterpayButtonState.HideAfterpayButton
        val disclaimer = paymentUiMapper.getVendorDisclaimer(payPalButtonState, afterpayButtonAndCopyStates.buttonState)
        _vendorDisclaimerLive.value =
            VendorDisclaimerAndContainerResult(disclaimer.first, isContainerHidden, disclaimer.second)
    }

    private fun getPayPalButtonState(): PayPalButtonState {
        // Examples: eligible and not applied with no restriction gives ShowEnabled. The same case
        // with a restriction gives ShowDisabled. Already applied gives Hide regardless of
        // restriction.
        val isVisible = isPayPalEligible && !isPayPalApplied
        val isEnabled = !isPayPalDisabled
        return if (!isVisible) {
            PayPalButtonState.HidePayPalButton
        } else if (isEnabled) {
            PayPalButtonState.ShowEnabledPayPalButton
        } else {
            PayPalButtonState.ShowDisabledPayPalButton
        }
    }

    /**
     * Copies every method with isSelected true only where the card id matches. Duplicate ids would
     * all be marked, though findSelectedCard takes the first.
     */
    private fun updateSelection(cardId: String): List<PaymentMethod>? =
        lastGetCheckoutResponse?.map { it.copy(isSelected = it.card.id == cardId) }

    /**
     * Stable descending sort on a Boolean puts defaults first and keeps the remaining order. For
     * example, [A, B(default), C] becomes [B, A, C].
     */
    private fun sortPaymentMethods(paymentMethods: List<PaymentMethod>?): List<PaymentMethod>? =
        paymentMethods?.sortedByDescending { it.isDefault }

    private suspend fun trackRewardsFailed(error: AppError, message: String? = null) {
        trackRewardsError(signedInStatusUseCase, walletUseCase, message, error, "Payment")
    }

    fun paymentListResponseLive(): LiveData<Checkout> = paymentListResponse

    fun billingAddressLive(): LiveData<FormAddress> = _billingAddressLive

    fun closeWithOkResultLive(): LiveData<Unit> = _closeWithOkResultLive

    fun creditCardInfoUpdatedLive(): LiveData<Unit> = _creditCardInfoUpdatedLive

    fun updateCreditCardInfo(
        cardNumber: String,
        expirationDate: String,
        cvv: String
    ) {
        // The expiration string is normalized through validateAndMapCreditCardExpiration before
        // storage. Card number and CVV stay in memory until replaced.
        billingInfo = BillingInfo(
            cardNumber,
            expirationDate.validateAndMapCreditCardExpiration(),
            cvv
        )
        // Whether the updated event fires is left to the mode handler. Tracking always runs.
        paymentModeHandler.onCreditCardInfoUpdated { _creditCardInfoUpdatedLive.value = Unit }
        viewModelScope.launch { trackCardUpdated("Payment", signedInStatusUseCase) }
    }

    fun vendorDisclaimerLive(): LiveData<VendorDisclaimerAndContainerResult> =
        _vendorDisclaimerLive

    fun openAddCreditCard() {
        _openManagePaymentModesFormLive.value = PaymentNavigation.OpenAddCreditCard
    }

    fun onPromoCodeStateChanged(promoCodeState: CheckoutSharedViewModel.PromoCodeState) {
        // Runs on the injected dispatcher, hence postValue. Loading is true only for the Loading
        // state, and any other state clears it.
        viewModelScope.launch(dispatcher) {
            _isLoadingLive.postValue(promoCodeState is CheckoutSharedViewModel.PromoCodeState.Loading)
        }
    }

    fun onCardIdSelected(cardId: String) {
        // These four ids are UI actions, not payment methods. They emit a click event and return
        // without touching the selection.
        when (cardId) {
            "AFTERPAY_BUTTON" -> {
                _afterpayButtonClickedLive.value = Unit
                return
            }
            "PAY_PAY_DISCLAIMER" -> {
                _disclaimerClickedLive.value = Unit
                return
            }
            "PAY_PAL_BUTTON" -> {
                _payPalButtonClickedLive.value = Unit
                return
            }
            "AFTERPAY_COPY" -> {
                _afterpayCopyLive.value = Unit
                return
            }
        }
        // The selection is kept in the field, while the copied list goes only to the redraw. The
        // expired-card state can post before the mode is shown again.
        selectedCardId = cardId
        val paymentMethods = updateSelection(cardId) ?: emptyList()
        val card = findSelectedCard(paymentMethods)
        if (card != null) {
            handleSelectedCard(card)
        }
        // isPayPalEligible is passed as the availability flag. It uses the same rule as
        // isPayPalAvailable, computed from the last checkout.
        showPaymentMode(paymentMethods, isPayPalEligible, isPayPalApplied, isAfterpayApplied, isGiftCardCoveringOrder)
        notifyPaymentMethodsCount()
    }

    fun openPaymentMethodsChooser() {
        _openManagePaymentModesFormLive.value = PaymentNavigation.OpenPaymentMethodsChooser
    }

    fun onPaymentInformationReceived(
        paymentInformation: PaymentInformation,
        viewUrlAction: (String) -> Unit,
        afterpayCopyState: AfterpayCopyState,
        isPayPalEnabled: Boolean
    ) {
        // A missing checkout is ignored, leaving all state and LiveData as they were.
        val checkout = paymentInformation.checkout ?: return
        val wallet = paymentInformation.wallet
        // Gift card covered the order before and no longer does
        val giftCardStoppedCovering = isGiftCardCoveringOrder && !checkout.giftCardCoversOrderPayment
        // These two flags are updated even when the early return below fires.
        isPayPalApplied = hasPayPalPayment(checkout)
        isAfterpayApplied = hasAfterpayPayment(checkout)
        // Example: a gift card covered the last checkout and the new one has no PayPal, no
        // Afterpay and null or empty methods. The user is sent to PaymentRequired, and
        // isGiftCardCoveringOrder stays true.
        val hasNoPaymentMethods = !isPayPalApplied && !isAfterpayApplied && checkout.paymentMethods.isNullOrEmpty()
        if (giftCardStoppedCovering && hasNoPaymentMethods) {
            navigateToPaymentRequired()
            return
        }
        // These three assignments must precede getPayPalButtonState, which reads them.
        isPayPalEligible = checkout.pickUpOrderType != PickupOrderType.OmniOrder &&
            checkout.pickUpOrderType != PickupOrderType.OnlyPickup && isPayPalEnabled
        isPayPalDisabled = hasPayPalRestriction(checkout)
        isGiftCardCoveringOrder = checkout.giftCardCoversOrderPayment
        val brands = getBrands()
        // Both vendor states must be set before updatePaymentInformation, whose showPaymentMode
        // callbacks and chooser mapping read them.
        val afterpayButtonState =
            afterpayButtonUseCase.getAfterpayButtonState(checkout, wallet, brands, afterpayCopyState)
        afterpayButtonAndCopyStates = AfterpayButtonAndCopyStates(afterpayButtonState, afterpayCopyState)
        payPalButtonState = getPayPalButtonState()
        // A conversion list of any other type is passed on as null.
        val pointsConversionList = paymentInformation.pointsConversionList
        updatePaymentInformation(
            wallet,
            viewUrlAction,
            checkout,
            isPayPalEnabled,
            isPayPalApplied,
            isAfterpayApplied,
            isGiftCardCoveringOrder,
            pointsConversionList as? ConversionListItems
        )
        // The address section hides for pickup-only orders or when a gift card covers the order.
        _addressSectionVisibleLive.value = !(isOnlyPickup(checkout) || isGiftCardCoveringOrder)
    }

    fun addressSectionVisibleLive(): LiveData<Boolean> = _addressSectionVisibleLive

    fun cardFormVisibleLive(): LiveData<Boolean> = _cardFormVisibleLive

    fun chooserVisibleLive(): LiveData<Boolean> = _chooserVisibleLive

    fun onSameAsShippingChecked(isChecked: Boolean) {
        // Unchecking clears the billing address rather than restoring a previous one.
        _billingAddressLive.value = if (isChecked) deliveryAddress else null
    }

    fun onBackPressed() {
        // The handler receives three actions (send the selected card, navigate by mode, close with
        // OK) and chooses which to run based on the gift-card flag.
        paymentModeHandler.onBack(
            isGiftCardCoveringOrder,
            { sendPaymentCardId() },
            { navigateToPaymentMode() },
            { closeWithOkResult() }
        )
    }

    fun onPaymentMethodAdded() {
        // The count is reported after the handler's callback, so both LiveData may fire for one
        // addition.
        paymentModeHandler.onPaymentMethodAdded { _paymentMethodAddedLive.value = Unit }
        notifyPaymentMethodsCount()
    }

    fun refreshPaymentMethodsCount() {
        notifyPaymentMethodsCount()
    }

    fun hasEnoughPoints(points: Int, availablePoints: Double?): Boolean {
        // The comparison is strict. For example, 500 points against 500.0 available returns false
        // and posts the insufficient-points toast. A null balance fails the same way.
        return if (availablePoints != null && points < availablePoints) {
            true
        } else {
            toastErrorMessage.postValue(ToastMessage.InsufficientPoints)
            false
        }
    }

    fun redeemRewardPoints(item: PointsConversionItem) {
        // Runs on the injected dispatcher, so results use postValue. The tapped-event tracking
        // launches a separate job and is not awaited.
        viewModelScope.launch(dispatcher) {
            if (leapFrogValidationHelper.isValidationRequired()) {
                showError(AppError.LeapFrogError()) { redeemRewardPoints(item) }
                return@launch
            }
            trackRedeemRewardsTappedEvent()
            // collect returns Unit, which is not null, so the SessionError branch runs only when
            // no access token is available.
            localAccessTokenUseCase.getAccessToken()?.let { accessToken ->
                redeemPointsUseCase.redeemPoints(
                    RedeemPoints(item.amount, item.points),
                    accessToken,
                    leapFrogValidationHelper.getValidationHeader()
                )
                    .onStart { _isLoadingLive.postValue(true) }
                    .onCompletion { _isLoadingLive.postValue(false) }
                    .collect { checkout -> paymentListResponse.postValue(checkout) }
            } ?: showError(AppError.SessionError()) { redeemRewardPoints(item) }
        }
    }

    fun removeRewardPoints() {
        // Mirrors redeemRewardPoints on the default viewModelScope dispatcher. A missing token or
        // pending validation shows a retryable error that re-enters this method.
        viewModelScope.launch {
            if (leapFrogValidationHelper.isValidationRequired()) {
                showError(AppError.LeapFrogError()) { removeRewardPoints() }
                return@launch
            }
            trackRedeemRewardsCanceledTappedEvent()
            localAccessTokenUseCase.getAccessToken()?.let { accessToken ->
                redeemPointsUseCase.removePoints(accessToken, leapFrogValidationHelper.getValidationHeader())
                    .onStart { _isLoadingLive.postValue(true) }
                    .onCompletion { _isLoadingLive.postValue(false) }
                    .collect { checkout -> paymentListResponse.postValue(checkout) }
            } ?: showError(AppError.SessionError()) { removeRewardPoints() }
        }
    }

    fun sendBillingInfo(formAddress: FormAddress) {
        viewModelScope.launch {
            if (leapFrogValidationHelper.isValidationRequired()) {
                showError(AppError.LeapFrogError()) { sendBillingInfo(formAddress) }
                return@launch
            }
            // The form address is mapped before the call. The card fields come from billingInfo as
            // stored at the moment this coroutine reaches the call.
            val address = addressMapper.toCheckoutAddress(formAddress)
            billingInfoUseCase.sendBillingInfo(
                billingInfo.cardNumber,
                billingInfo.expirationDate,
                billingInfo.cvv,
                address,
                leapFrogValidationHelper.getValidationHeader(),
                leapFrogValidationHelper.getValidationToken()
            )
                .onStart { _isLoadingLive.postValue(true) }
                .onCompletion { _isLoadingLive.postValue(false) }
                .collect { checkout -> paymentListResponse.postValue(checkout) }
        }
    }

    fun afterpayButtonAndCopyStateLive(): LiveData<AfterpayButtonAndCopyStates> = _afterpayButtonAndCopyStateLive

    fun getAddressChoosenLive(): LiveData<FormAddress> = _addressChoosenLive

    fun getPaymentItems(): LiveData<List<PaymentItem>> = _paymentItemsUpdateStatusLive

    fun isLoadingLive(): LiveData<Boolean> = _isLoadingLive

    fun payPalButtonStateLive(): LiveData<PayPalButtonState> = _payPalButtonStateLive

    fun paymentMethodUpdateStatusLive(): LiveData<CheckoutSharedViewModel.PaymentMethodState.ExpiredCreditCard> =
        paymentMethodUpdateStatus

    fun paymentMethodsCountLive(): LiveData<Unit> = _paymentMethodsCountLive

    fun openManagePaymentModesFormLive(): LiveData<PaymentNavigation> = _openManagePaymentModesFormLive

    fun afterpayCopyClickedLive(): LiveData<Unit> = _afterpayCopyLive

    fun afterpayButtonClickedLive(): LiveData<Unit> = _afterpayButtonClickedLive

    fun disclaimerClickedLive(): LiveData<Unit> = _disclaimerClickedLive

    /**
     * Returns the launched Job so callers can wait on or cancel the tracking. This method and
     * trackRedeemRewardsTappedEvent both run on the injected dispatcher.
     */
    fun trackRedeemRewardsCanceledTappedEvent(rewardType: RewardType? = null): Job {
        return viewModelScope.launch(dispatcher) {
            trackRedeemRewardsCanceled(signedInStatusUseCase, walletUseCase, rewardType, "Payment")
        }
    }

    fun payPalButtonClickedLive(): LiveData<Unit> = _payPalButtonClickedLive

    fun trackRedeemRewardsTappedEvent(rewardType: RewardType? = null): Job {
        return viewModelScope.launch(dispatcher) {
            trackRedeemRewardsTapped(signedInStatusUseCase, walletUseCase, "Payment", rewardType)
        }
    }

    fun toastErrorMessageLive(): LiveData<ToastMessage> = toastErrorMessage

    fun showCardFormLive(): LiveData<Unit> = _showCardFormLive

    fun chooserItemsStatusLive(): LiveData<List<ChooserItem>> = _chooserItemsStatusLive

    fun paymentMethodAddedLive(): LiveData<Unit> = _paymentMethodAddedLive

    // Analytics
    override fun trackPlaceOrderTapped() {
        // Every analytics method in this section delegates directly to analyticsHelper with its
        // arguments unchanged.
        analyticsHelper.trackPlaceOrderTapped()
    }

    override fun trackPlaceOrder(
        order: CheckoutPlaceOrder,
        checkout: Checkout,
        cardValidator: CardValidator,
        context: Context
    ) {
        analyticsHelper.trackPlaceOrder(order, checkout, cardValidator, context)
    }

    override suspend fun trackScreenView(screenName: String, signedInStatusUseCase: SignedInStatusUseCase) {
        analyticsHelper.trackScreenView(screenName, signedInStatusUseCase)
    }

    /**
     * Exposes the LiveData of the private errorHandler that showError feeds. Observers receive the
     * error together with its retry action.
     */
    override val errorEvent: LiveData<ErrorEvent>
        get() = errorHandler.errorEvent

    fun showError(error: AppError, retryAction: () -> Unit) {
        errorHandler.showError(error, retryAction)
    }

    override fun trackPayPalTapped() {
        analyticsHelper.trackPayPalTapped()
    }

    suspend fun trackRedeemRewardsCanceled(
        signedInStatusUseCase: SignedInStatusUseCase,
        walletUseCase: WalletUseCase,
        rewardType: RewardType?,
        screenName: String
    ) {
        analyticsHelper.trackRedeemRewardsCanceled(signedInStatusUseCase, walletUseCase, rewardType, screenName)
    }

    override suspend fun trackCardUpdated(screenName: String, signedInStatusUseCase: SignedInStatusUseCase) {
        analyticsHelper.trackCardUpdated(screenName, signedInStatusUseCase)
    }

    suspend fun trackRedeemRewardsTapped(
        signedInStatusUseCase: SignedInStatusUseCase,
        walletUseCase: WalletUseCase,
        screenName: String,
        rewardType: RewardType?
    ) {
        analyticsHelper.trackRedeemRewardsTapped(signedInStatusUseCase, walletUseCase, screenName, rewardType)
    }

    override fun trackAfterpayTapped() {
        analyticsHelper.trackAfterpayTapped()
    }

    suspend fun trackRewardsError(
        signedInStatusUseCase: SignedInStatusUseCase,
        walletUseCase: WalletUseCase,
        message: String?,
        error: AppError,
        screenName: String
    ) {
        analyticsHelper.trackRewardsError(signedInStatusUseCase, walletUseCase, message, error, screenName)
    }

    suspend fun trackRewardsRedeemed(
        signedInStatusUseCase: SignedInStatusUseCase,
        walletUseCase: WalletUseCase,
        rewardType: RewardType?,
        screenName: String
    ) {
        analyticsHelper.trackRewardsRedeemed(signedInStatusUseCase, walletUseCase, rewardType, screenName)
    }

    @Keep
    private data class BillingInfo(
        val cardNumber: String = "",
        val expirationDate: String = "",
        val cvv: String = ""
    )

    /**
     * Only OpenPaymentMethodsChooser and OpenAddCreditCard carry a PaymentMode for the destination
     * screen. The other objects carry no data.
     */
    sealed class PaymentNavigation {
        object Cancel : PaymentNavigation()

        object OpenPaymentMethodsChooser : PaymentNavigation() {
            val mode: PaymentMode = PaymentMode.PAYMENT_PAYMENT_METHODS_CHOOSER_MODE
        }

        object OpenAddCreditCard : PaymentNavigation() {
            val mode: PaymentMode = PaymentMode.PAYMENT_ADD_CREDIT_CARD_MODE
        }

        object Dismiss : PaymentNavigation()

        object PaymentRequired : PaymentNavigation()
    }
}
