/*
 * Turns a checkout into the list of payment choices for an accelerated checkout screen and handles
 * taps on that list. A host calls onCheckoutUpdated with each new checkout. applyCheckout stores
 * the payment methods, vendor state, PayPal and Afterpay button states and cart flags in fields,
 * and buildChooserItems reads those fields to publish chooserItems. When a card is tapped, the
 * card is reselected in the list. Then either an expiry dialog event is emitted or, for a
 * logged-in user, billing info is submitted and the resulting checkout is published through
 * updatedCheckout. Errors go to errorEvents with a retry action, and loading follows the billing
 * request.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.session.AccountSessionCoordinator
import app.checkout.chooser.ChooserItemListMapper
import app.checkout.chooser.ShippingInfoUpsMapper
import app.checkout.view.CheckoutGroupHelper
import app.experiments.FeatureFlags
import app.session.SingleLiveData
import afterpay.ValidateGiftCardUseCase
import billing.BillingInfoUseCase
import billing.PayPalButtonStateUseCase
import com.valvirex.velmedex.common.forms.validations.card.CardValidatorImpl
import com.valvirex.velmedex.domain.home.buy.cart.BagSellerType
import com.valvirex.velmedex.domain.home.buy.cart.GetCardMemberExclusiveItemsUseCase
import com.valvirex.velmedex.domain.home.buy.cart.model.CartItem
import com.valvirex.velmedex.domain.home.buy.checkout.afterpay.model.AfterpayButtonAndCopyStates
import com.valvirex.velmedex.domain.home.buy.checkout.model.Card
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.domain.home.buy.checkout.model.ShippingInfoUPS
import com.valvirex.velmedex.domain.home.buy.checkout.paypal.model.PayPalButtonState
import com.valvirex.velmedex.domain.home.shared.buy.model.AfterpayCopyState
import com.valvirex.velmedex.presentation.home.buy.checkout.CheckoutSharedViewModel
import com.valvirex.velmedex.presentation.home.mybag.checkout.chooserlist.model.ChooserItem
import di.CheckoutDisplayUtils
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import payment.PaymentMethod2 as PaymentMethod
import resiliency.ErrorTriggerSource
import resiliency.ErrorTriggerViewModel
import resiliency.RetryableError
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import afterpay.AfterpayButtonUseCase

class AcceleratedCheckoutPaymentViewModel(
    private val accountUseCase: AccountSessionCoordinator,
    private val billingInfoUseCase: BillingInfoUseCase,
    private val payPalButtonStateUseCase: PayPalButtonStateUseCase,
    private val afterpayButtonUseCase: AfterpayButtonUseCase,
    private val validateGiftCardUseCase: ValidateGiftCardUseCase,
    private val getCardMemberExclusiveItemsUseCase: GetCardMemberExclusiveItemsUseCase,
    private val paymentMethodUIMapper: ChooserItemListMapper,
    private val cardValidatorImpl: CardValidatorImpl,
    private val upsUseCase: CheckoutGroupHelper,
    private val upsInformationMapper: ShippingInfoUpsMapper,
    private val sharedFeatureFlagsHelper: FeatureFlags
) : ViewModel(), ErrorTriggerSource {

    /**
     * This is null until the first applyCheckout, and callers fall back to an empty list. Its
     * selection flags come from the checkout, not from taps, because selectCardPaymentMethods
     * returns a new list without storing it.
     */
    private var paymentMethods: List<PaymentMethod>? = null
    private var appliedPaymentState: ChooserItemListMapper.AppliedPaymentVendorMethod? = null
    /**
     * Both lateinit states are assigned only in applyCheckout and read by buildChooserItems. So
     * onCheckoutUpdated must run before toggleExpanded or a card tap, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var payPalButtonState: PayPalButtonState
    private lateinit var afterpayButtonAndCopyStates: AfterpayButtonAndCopyStates
    private var hasBackorderCartItem: Boolean = false
    private var hasUpsEligibleCheckout: Boolean = false
    private var giftCardCoversOrderPayment: Boolean = false
    /**
     * The expanded flag survives checkout updates and is changed only by toggleExpanded.
     */
    private var isExpanded = false

    /**
     * Errors go through a separate ErrorTriggerViewModel, whose stream is exposed as this class's
     * errorEvents to satisfy ErrorTriggerSource.
     */
    private val errorTrigger = ErrorTriggerViewModel()
    override val errorEvents: LiveData<RetryableError> = errorTrigger.errorEvents

    private val loadingState = SingleLiveData<Boolean>()
    val loading: LiveData<Boolean> = loadingState

    private val paymentEventState = SingleLiveData<PaymentEvent>()
    val paymentEvents: LiveData<PaymentEvent> = paymentEventState

    private val chooserItemsState = SingleLiveData<List<ChooserItem>>()
    val chooserItems: LiveData<List<ChooserItem>> = chooserItemsState

    private val checkoutState = SingleLiveData<Checkout>()
    val updatedCheckout: LiveData<Checkout> get() = checkoutState

    private val cardMemberExclusiveBannerState = SingleLiveData<CheckoutSharedViewModel.CardMemberExclusiveBannerState>()
    val cardMemberExclusiveBanner: LiveData<CheckoutSharedViewModel.CardMemberExclusiveBannerState>
        get() = cardMemberExclusiveBannerState

    private val shippingInfoUpsState = SingleLiveData<ShippingInfoUPS>()
    val shippingInfoUps: LiveData<ShippingInfoUPS> get() = shippingInfoUpsState

    private fun setLoading(loading: Boolean) {
        loadingState.value = loading
    }

    private fun findCard(paymentMethods: List<PaymentMethod>, cardId: String): Card? {
        // Returns the card of the first method whose card id matches, or null when none does.
        return paymentMethods.firstOrNull { cardId == it.card.id }?.card
    }

    private fun createAppliedPaymentState(
        isPayPalApplied: Boolean,
        isAfterpayApplied: Boolean
    ): ChooserItemListMapper.AppliedPaymentVendorMethod? {
        // PayPal is checked first, so a checkout reporting both vendors yields only the PayPal
        // state. A checkout reporting neither yields null, meaning no vendor is applied.
        return when {
            isPayPalApplied -> ChooserItemListMapper.AppliedPaymentVendorMethod.AppliedPayPalVendor(true)
            isAfterpayApplied -> ChooserItemListMapper.AppliedPaymentVendorMethod.AppliedAfterpayVendor(true)
            else -> null
        }
    }

    private fun selectCardPaymentMethods(cardId: String): List<PaymentMethod>? {
        // Copies every method and marks only the one whose card id equals cardId as selected. An
        // id that matches no card leaves every copy unselected. Returns null before the first
        // checkout.
        return paymentMethods?.map {
            PaymentMethod(
                id = it.id,
                isSelected = cardId == it.card.id,
                isDefault = it.isDefault,
                card = it.card
            )
        }
    }

    private fun checkCardExpiration(cardId: String) {
        // The list is updated before the selectability check, so vendor ids still refresh the
        // chooser but go no further. For a card id, an expired card opens the expiry dialog.
        // Otherwise billing is submitted only for a logged-in user, and a logged-out user gets no
        // further action.
        viewModelScope.launch {
            selectPaymentMethod(cardId)
            if (isSelectablePaymentMethodId(cardId).not()) return@launch
            val cardPaymentMethodList = selectCardPaymentMethods(cardId)
            val selectedCard = findCard(cardPaymentMethodList ?: emptyList(), cardId) ?: return@launch

            if (selectedCard.isExpired) {
                showCardExpirationDialog(selectedCard)
            } else if (isUserLoggedIn()) {
                // The tapped card's id is the value passed to the billing use case.
                loadCheckout(checkoutId = cardId)
            }
        }
    }

    private fun applyCheckout(
        checkout: Checkout,
        afterpayCopyState: AfterpayCopyState,
        isThereBackorderCartItem: Boolean,
        bagSellerType: BagSellerType
    ) {
        val paymentMethods = checkout.paymentMethods
        // Stored before anything else because shouldShowCardMemberBanner, called below, reads this
        // field rather than the local value.
        this.paymentMethods = paymentMethods
        appliedPaymentState = createAppliedPaymentState(
            isPayPalApplied = CheckoutDisplayUtils.isPaypal(checkout),
            isAfterpayApplied = CheckoutDisplayUtils.isAfterpay(checkout)
        )
        // Computed once and passed to both the PayPal and the Afterpay state calculations.
        val isGapBagSellerType = bagSellerType == BagSellerType.GAP

        payPalButtonState = payPalButtonStateUseCase.getPayPalButtonState(
            checkout = checkout,
            isPayPalEnabled = sharedFeatureFlagsHelper.isPaypalConfigurationEnabled(),
            isGapSeller = isGapBagSellerType,
            isThereBackorderCartItem = isThereBackorderCartItem,
            hasCardMemberExclusiveItems = checkout.cartItems.hasCardMemberExclusiveItem()
        )
        afterpayButtonAndCopyStates = buildAfterpayButtonState(
            checkout = checkout,
            afterpayCopyState = afterpayCopyState,
            isThereBackorderCartItem = isThereBackorderCartItem,
            isGapBagSellerType = isGapBagSellerType,
            hasCardMemberExclusiveItem = checkout.cartItems.hasCardMemberExclusiveItem()
        )
        hasBackorderCartItem = isThereBackorderCartItem
        hasUpsEligibleCheckout = upsUseCase.isAccessPointAvailable(checkout)
        // Assigned before the banner check, which reads it. A null cart counts as having no gift
        // card.
        giftCardCoversOrderPayment =
            validateGiftCardUseCase.containsGiftCard(checkout.cartItems ?: emptyList())
        // Example: with an exclusive item in the cart, a selected card whose type the validator
        // rejects, and the gift-card flag false, the banner is shown with the mapper's
        // branded-card message. Any other combination hides it.
        cardMemberExclusiveBannerState.value = if (checkout.shouldShowCardMemberBanner()) {
            CheckoutSharedViewModel.CardMemberExclusiveBannerState.ShowBanner(
                paymentMethodUIMapper.buildBrandedCardMessage(
                    paymentMethods = paymentMethods
                )
            )
        } else {
            CheckoutSharedViewModel.CardMemberExclusiveBannerState.HideBanner
        }
        // UPS shipping info is published only when the checkout has an access point group.
        // Otherwise the previously published value stays.
        if (upsUseCase.hasAccessPointGroup(checkout.checkoutGroups)){
            upsUseCase.findAccessPointGroup(checkout.checkoutGroups)?.deliveryInfo.let {
                shippingInfoUpsState.value = upsInformationMapper.mapShippingInfo(it)
            }
        }
    }

    private fun isCardSupported(paymentMethod: PaymentMethod): Boolean {
        return cardValidatorImpl.isSupported(paymentMethod.card.cardType)
    }

    // Vendor items (PayPal, Afterpay) are not selectable cards.
    private fun isSelectablePaymentMethodId(paymentMethodId: String): Boolean =
        paymentMethodId.isNotBlank()
            .not()
            .not() && paymentMethodId != "PAY_PAL_VENDOR_ITEM_ID" && paymentMethodId != "AFTERPAY_VENDOR_ITEM_ID"

    /**
     * A missing account counts as logged out.
     */
    private suspend fun isUserLoggedIn(): Boolean {
        val authAccount = accountUseCase.fetchAccount()
        return authAccount?.isUserLoggedIn() ?: false
    }

    private fun updatePaymentMethodList(paymentMethods: List<PaymentMethod>) {
        setChooserItems(buildChooserItems(paymentMethods))
    }

    /**
     * Reads every cached field, including the vendor state object that clearAppliedPayment may
     * have just marked as not selected.
     */
    private fun buildChooserItems(paymentMethods: List<PaymentMethod>): List<ChooserItem> {
        return paymentMethodUIMapper.buildChooserItems(
            appliedPaymentVendorMethod = appliedPaymentState,
            paymentMethods = paymentMethods,
            isPaymentMethodListExpanded = isExpanded,
            payPalButtonState = payPalButtonState,
            afterpayButtonAndCopyStates = afterpayButtonAndCopyStates,
            isThereBackorderCartItem = hasBackorderCartItem,
            isThereDropshipCartItem = hasUpsEligibleCheckout,
            hasGiftCardProduct = giftCardCoversOrderPayment
        )
    }

    /**
     * Loading is set true when collection starts and false on completion, which onCompletion also
     * runs on error or cancellation. Each Success replaces updatedCheckout. Each Failure posts an
     * error whose retry reruns checkCardExpiration with the same id, repeating the list update and
     * the expiry check.
     */
    private suspend fun loadCheckout(checkoutId: String) {
        billingInfoUseCase.submitBillingInfo(checkoutId)
            .onStart { setLoading(true) }
            .onCompletion { setLoading(false) }
            .collect {
                when (it) {
                    is Success -> checkoutState.value = it.data
                    is Failure -> showError(it.error) { checkCardExpiration(checkoutId) }
                }
            }
    }

    private fun Checkout.shouldShowCardMemberBanner(): Boolean =
        cartItems.hasCardMemberExclusiveItem() &&
                this@AcceleratedCheckoutPaymentViewModel.paymentMethods?.firstOrNull { it.isSelected }?.let { paymentMethod ->
                    !isCardSupported(paymentMethod) && !this.giftCardCoversOrderPayment
                } == true

    private fun showCardExpirationDialog(selectedCard: Card) {
        val cardId = selectedCard.id
        val lastFour = selectedCard.lastFour
        // The logo resource and the CVV length both come from the card type through the validator.
        // They are sent to the view with the card id and last four digits.
        val cardCompanyResId: Int = cardValidatorImpl.cardCompanyResId(selectedCard.cardType)
        val cvvLength: Int = cardValidatorImpl.cvvLength(selectedCard.cardType)
        paymentEventState.value = PaymentEvent.ShowUpdateCardExpirationDialog(
            cardId = cardId,
            lastFour = lastFour,
            cardCompanyResId = cardCompanyResId,
            cvvLength = cvvLength
        )
    }

    /**
     * True when some non-blank exclusive id is a substring of some cart item's styleId; for
     * example, exclusive id "123" matches styleId "9123456". A null cart, an empty id list or only
     * blank ids give false.
     */
    private fun List<CartItem>?.hasCardMemberExclusiveItem(): Boolean =
        getCardMemberExclusiveItemsUseCase.getItemIds().any { exclusiveItemId ->
            exclusiveItemId.isNotBlank() && this?.any { item ->
                item.product.styleId?.contains(exclusiveItemId) == true
            } == true
        }

    private fun setChooserItems(paymentMethodList: List<ChooserItem>) {
        chooserItemsState.value = paymentMethodList
    }

    private fun clearAppliedPayment() {
        // Changes the stored vendor state in place, so the next chooser build shows PayPal or
        // Afterpay as not applied. Nothing sets it back until the next applyCheckout creates a
        // fresh state.
        appliedPaymentState?.setSelected(false)
    }

    private fun selectPaymentMethod(paymentMethodId: String) {
        // The vendor state is cleared only when a selectable card id is chosen, so tapping a
        // vendor row keeps it applied.
        if (appliedPaymentState != null && isSelectablePaymentMethodId(paymentMethodId)) {
            clearAppliedPayment()
        }
        val cardPaymentMethodList = selectCardPaymentMethods(paymentMethodId)
        updatePaymentMethodList(cardPaymentMethodList ?: emptyList())
    }

    /**
     * Wraps the use case's button state together with the copy state it was computed from, so both
     * reach buildChooserItems as one value.
     */
    fun buildAfterpayButtonState(
        checkout: Checkout,
        afterpayCopyState: AfterpayCopyState,
        isThereBackorderCartItem: Boolean,
        isGapBagSellerType: Boolean,
        hasCardMemberExclusiveItem: Boolean
    ): AfterpayButtonAndCopyStates {
        return AfterpayButtonAndCopyStates(
            afterpayButtonUseCase.getAfterpayButtonState(
                checkout = checkout,
                isThereBackorderCartItem = isThereBackorderCartItem,
                afterpayCopyState = afterpayCopyState,
                isGapSeller = isGapBagSellerType,
                hasCardMemberExclusiveItems = hasCardMemberExclusiveItem
            ),
            afterpayCopyState = afterpayCopyState
        )
    }

    fun resetPaymentEvent() {
        paymentEventState.value = PaymentEvent.ResetEvent
    }

    fun toggleExpanded() {
        // Rebuilds from paymentMethods as stored by the last checkout, so the selection shown is
        // the checkout's, not that of a later tap.
        isExpanded = !isExpanded
        setChooserItems(buildChooserItems(paymentMethods = paymentMethods ?: emptyList()))
    }

    fun onPaymentItemClick(itemId: String) {
        // Only these three fixed ids map to vendor events. Every other id, including the vendor
        // item ids, goes through checkCardExpiration as a possible card tap.
        when (itemId) {
            "PAY_PAL_BUTTON" ->
                paymentEventState.value = PaymentEvent.PayPalButtonEvent
            "AFTERPAY_BUTTON" ->
                paymentEventState.value = PaymentEvent.AfterpayButtonEvent
            "PAY_PAY_DISCLAIMER" ->
                paymentEventState.value = PaymentEvent.PayPalDisclaimerEvent
            else -> checkCardExpiration(itemId)
        }
    }

    fun onCheckoutUpdated(
        checkout: Checkout,
        afterpayCopyState: AfterpayCopyState,
        isThereBackorderCartItem: Boolean,
        bagSellerType: BagSellerType
    ) {
        // The fields must be refreshed before the list is rebuilt, because buildChooserItems reads
        // them rather than the incoming checkout.
        applyCheckout(
            checkout,
            afterpayCopyState,
            isThereBackorderCartItem,
            bagSellerType
        )
        updatePaymentMethodList(paymentMethods ?: emptyList())
    }

    fun showError(error: ApiError, retryAction: () -> Unit) {
        // The retry lambda is handed to the error trigger along with the error. loadCheckout
        // passes one that reruns the card check.
        errorTrigger.postError(error, retryAction)
    }

    sealed class PaymentEvent {
        object ResetEvent : PaymentEvent()

        object AfterpayButtonEvent : PaymentEvent()

        object PayPalDisclaimerEvent : PaymentEvent()

        object PayPalButtonEvent : PaymentEvent()

        /**
         * Built only by showCardExpirationDialog, from the tapped card and the validator's values
         * for its card type.
         */
        data class ShowUpdateCardExpirationDialog(
            val cardId: String?,
            val lastFour: String,
            val cardCompanyResId: Int,
            val cvvLength: Int
        ) : PaymentEvent()
    }
}
