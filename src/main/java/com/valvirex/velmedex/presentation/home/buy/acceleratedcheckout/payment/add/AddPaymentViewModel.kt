/*
 * Drives the add-payment step of accelerated checkout: it derives shipping-address state from a
 * loaded checkout, then saves a card together with an address. onCheckoutLoaded either signals
 * pickup-only or picks a selected address and sets the paired visible/hidden shipping states.
 * setBillingInfo stores the card fields and submits. A submit first looks up a card token in the
 * vault (saveAddress), then saves card and address (saveCard) and publishes the returned Checkout.
 * Both steps read the shared billingInfoParameters and selectedShippingAddress, so a checkout with
 * addresses and the billing info must be set before a submit can succeed; failures go to
 * errorHandler with a retry lambda.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.payment.add

import checkout.address.AddressFormatter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import billing.BillingInfoUseCase
import payment.CreditCardVaultEntriesUseCase
import app.checkout.cards.CheckoutCardMapper
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.domain.home.buy.checkout.model.CheckoutAddress
import com.valvirex.velmedex.domain.home.mybag.checkout.model.PickupOrderType
import com.valvirex.velmedex.presentation.home.buy.common.model.payment.BillingInfoParameters
import com.valvirex.velmedex.presentation.home.profile.account.address.form.model.FormAddress
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import mapping.AddressMapper
import state.ActionState
import resiliency.ErrorTriggerSource
import resiliency.ErrorTriggerViewModel
import resiliency.RetryableError
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import app.session.SingleLiveData
import app.core.util.DateFormatUtils

/**
 * Also acts as an ErrorTriggerSource by exposing the error events of its own
 * ErrorTriggerViewModel.
 */
class AddPaymentViewModel(
    private val billingInfoUseCase: BillingInfoUseCase,
    private val creditCardVaultEntriesUseCase: CreditCardVaultEntriesUseCase,
    private val acceleratedAddPaymentUIMapper: AddressFormatter,
    private val billingInfoCheckoutCardMapper: CheckoutCardMapper,
    private val addressMapper: AddressMapper,
    private val fromPaymentChooser: Boolean
) : ViewModel(),
    ErrorTriggerSource {

    /**
     * Set only by onShippingAddressesLoaded; it stays null until a checkout with at least one
     * shipping address is handled, and submitBillingInfo refuses to save while it is null.
     */
    private var selectedShippingAddress: CheckoutAddress? = null
    private val errorHandler = ErrorTriggerViewModel()

    private val addPaymentEvents = MutableLiveData<AddPaymentEvent>()
    private val shippingAddressText = MutableLiveData<String>()
    private val onlyPickupEvents = MutableLiveData<Unit>()
    private val visibleShippingState = MutableLiveData<NewShippingAddressState>()
    private val hiddenShippingState = MutableLiveData<NewShippingAddressState>()
    private val loadingState = SingleLiveData<Boolean>()
    private val checkoutResult = SingleLiveData<Checkout>()
    private val completionEvents = SingleLiveData<Unit>()
    private val invalidFormEvents = SingleLiveData<Unit>()
    /**
     * Replaced as a whole by setBillingInfo. saveAddress and saveCard read it when they run, so a
     * retry uses whatever values are current then.
     */
    private var billingInfoParameters = BillingInfoParameters()
    private val navigationEvents = SingleLiveData<ActionState>()

    /**
     * Parameter for change the selected shipping address form selection state.
     */
    private val newShippingDefaultState = NewShippingAddressState()

    fun getLoading(): LiveData<Boolean> {
        return loadingState
    }

    fun getAddPaymentEvents(): LiveData<AddPaymentEvent> {
        return addPaymentEvents
    }

    fun getNavigationEvents(): LiveData<ActionState> {
        return navigationEvents
    }

    fun getShippingAddressText(): LiveData<String> {
        return shippingAddressText
    }

    fun getCheckoutResult(): LiveData<Checkout> {
        return checkoutResult
    }

    fun getCompletionEvents(): LiveData<Unit> {
        return completionEvents
    }

    fun getInvalidFormEvents(): LiveData<Unit> {
        return invalidFormEvents
    }

    fun resetAddPayment() {
        addPaymentEvents.value = AddPaymentEvent.ResetEvent
    }

    /**
     * Goes straight to the save chain, without the visibility and selected-address checks that
     * submitBillingInfo applies.
     */
    fun submitAddressForm(formAddress: FormAddress) {
        saveAddress(formAddress)
    }

    fun completeAddPayment() {
        completionEvents.value = Unit
    }

    /**
     * A pickup-only checkout short-circuits: the address text and both shipping states are left as
     * they were.
     */
    fun onCheckoutLoaded(checkout: Checkout) {
        if (checkout.pickUpOrderType is PickupOrderType.OnlyPickup) {
            onlyPickupEvents.value = Unit
        } else {
            handleCheckout(checkout)
        }
    }

    fun getHiddenShippingState(): LiveData<NewShippingAddressState> {
        return hiddenShippingState
    }

    fun getOnlyPickupEvents(): LiveData<Unit> {
        return onlyPickupEvents
    }

    /**
     * A state that has never been set reads as null here and counts as not visible.
     */
    private fun isShippingFormVisible(): Boolean {
        return getVisibleShippingState().value?.visible == true
    }

    fun getVisibleShippingState(): LiveData<NewShippingAddressState> {
        return visibleShippingState
    }

    override val errorEvents: LiveData<RetryableError>
        get() = errorHandler.errorEvents

    private fun onShippingAddressesLoaded(
        shippingAddresses: List<CheckoutAddress>
    ) {
        val selectedAddress = findSelectedAddress(
            shippingAddresses = shippingAddresses
        )
        val addressText = acceleratedAddPaymentUIMapper.formatAddress(selectedAddress)
        shippingAddressText.value = addressText
        selectedShippingAddress = selectedAddress
    }

    private fun findSelectedAddress(
        shippingAddresses: List<CheckoutAddress>
    ): CheckoutAddress {
        // Takes the first flagged address, else the first entry; for [A, B(selected)] it returns
        // B, for [A, B] with neither flagged it returns A. first() would throw on an empty list,
        // which handleCheckout rules out before calling.
        return shippingAddresses.firstOrNull { it.selected } ?: shippingAddresses.first()
    }

    private fun saveAddress(formAddress: FormAddress) {
        viewModelScope.launch {
            // Uses the current card number to fetch a vault entry whose token feeds the save.
            creditCardVaultEntriesUseCase.getEntries(billingInfoParameters.cardNumber)
                .onStart {
                    loadingState.value = true
                }
                .collect { result ->
                    when (result) {
                        is Success -> {
                            // Loading stays true here; saveCard clears it once its own flow
                            // finishes.
                            saveCard(formAddress, result.value.cardToken)
                        }
                        is Failure -> {
                            // The retry reruns the whole chain, vault lookup included, with the
                            // same form.
                            loadingState.value = false
                            handleError(
                                error = result.error,
                                retryAction = {
                                    saveAddress(formAddress)
                                }
                            )
                        }
                    }
                }
        }
    }

    private fun saveCard(formAddress: FormAddress, cardToken: String) {
        viewModelScope.launch {
            val address = addressMapper.toCheckoutAddress(formAddress)
            val card = billingInfoCheckoutCardMapper.toCheckoutCard(
                cardToken = cardToken,
                cardNumber = billingInfoParameters.cardNumber,
                expirationDate = billingInfoParameters.expirationDate
            )
            billingInfoUseCase.saveCardWithAddress(
                paymentCard = card,
                address = address
            )
                .onStart {
                    // Only when opened from the payment chooser: Create is sent as the save starts
                    // and paired with Update after each collected result.
                    if (fromPaymentChooser) {
                        navigationEvents.value = ActionState.AddressEventCreate
                    }
                }
                .catch {
                    // A thrown exception only clears loading; no error is posted and no Update
                    // navigation event follows.
                    loadingState.value = false
                }
                .collect { result ->
                    loadingState.value = false
                    // On failure, the retry reuses the token already obtained, so only the save
                    // step runs again.
                    when (result) {
                        is Success -> checkoutResult.value = result.value
                        is Failure -> handleError(
                            error = result.error,
                            retryAction = {
                                saveCard(formAddress, cardToken)
                            }
                        )
                    }
                    // Sent after every collected result, whether it was a success or a failure.
                    if (fromPaymentChooser) {
                        navigationEvents.value = ActionState.AddressEventUpdate
                    }
                }
        }
    }

    private fun handleCheckout(checkout: Checkout) {
        val shippingAddresses = checkout.shippingAddresses

        // A null list counts as empty. With addresses, the visible state becomes true and the
        // hidden one false. Without them, the visible state is false and the hidden one true, both
        // flagged as empty. In that case the address text and selectedShippingAddress keep earlier
        // values.
        if (!shippingAddresses.isNullOrEmpty()) {
            onShippingAddressesLoaded(
                shippingAddresses = shippingAddresses
            )
            updateShippingState(true)
        } else {
            // Empty address list: flag it in the shipping state.
            updateShippingState(false, true)
        }
    }

    private fun submitBillingInfo() {
        val shippingAddress = selectedShippingAddress
        // The form is rebuilt from the selected checkout address, not from user input. If the form
        // is hidden or no address was ever selected, only invalidFormEvents fires.
        if (isShippingFormVisible() && shippingAddress != null) {
            saveAddress(addressMapper.toFormAddress(shippingAddress))
        } else {
            invalidFormEvents.value = Unit
        }
    }

    /**
     * Handle the given [error].
     *
     * @param error
     *      [ApiError] to be handled
     * @param retryAction
     *      The action to retry when the error supports.
     */
    fun handleError(error: ApiError, retryAction: () -> Unit) {
        // The retry action is handed to errorHandler, and its events surface through errorEvents.
        errorHandler.postError(error, retryAction)
    }

    /**
     * Update the visible and hidden shipping states, the hidden state gets the
     * opposite of [isChecked].
     *
     * @param isChecked Indicator of the checkValue state.
     * @param isAddressArrayEmpty Indicator of the addresses empty state.
     */
    fun updateShippingState(
        isChecked: Boolean,
        isAddressArrayEmpty: Boolean = false
    ) {
        // Both states share the empty flag but carry opposite visibility; for example,
        // updateShippingState(false, true) gives visible(false, true) and hidden(true, true).
        visibleShippingState.value = newShippingDefaultState.copyWith(
            isVisible = (isChecked),
            isAddressArrayEmpty = isAddressArrayEmpty
        )
        hiddenShippingState.value = newShippingDefaultState.copyWith(
            isVisible = !(isChecked),
            isAddressArrayEmpty = isAddressArrayEmpty
        )
    }

    /**
     * Set the values of the billing info.
     */
    fun setBillingInfo(cardNumber: String, expirationDate: String, cvv: String) {
        // The expiration date is normalized by DateFormatUtils before storage. The cvv is stored,
        // but saveCard passes only the number and expiration date.
        billingInfoParameters =
            BillingInfoParameters(
                cardNumber = cardNumber,
                expirationDate = DateFormatUtils.formatExpirationDate(expirationDate),
                cardCvv = cvv
            )
        // Setting billing info is what starts the save, so it must follow onCheckoutLoaded for the
        // address check to pass.
        submitBillingInfo()
    }

    /**
     * Immutable pair of flags with value equality; new states come only from copyWith or the
     * constructor.
     */
    class NewShippingAddressState(
        val visible: Boolean = false,
        val addressArrayEmpty: Boolean = false
    ) {
        /**
         * Ignores the receiver's own fields; the result depends only on the arguments.
         */
        fun copyWith(
            isVisible: Boolean,
            isAddressArrayEmpty: Boolean
        ): NewShippingAddressState {
            return NewShippingAddressState(
                visible = isVisible,
                addressArrayEmpty = isAddressArrayEmpty
            )
        }

        /**
         * Two states are equal exactly when both flags match, regardless of instance.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NewShippingAddressState) return false

            if (visible != other.visible) return false
            return addressArrayEmpty == other.addressArrayEmpty
        }

        /**
         * Combines the same two flags as equals, so equal states hash alike.
         */
        override fun hashCode(): Int {
            var result = visible.hashCode()
            result = 31 * result + addressArrayEmpty.hashCode()
            return result
        }

        /**
         * Labels the fields with the parameter names used by copyWith rather than the property
         * names.
         */
        override fun toString(): String {
            return "NewShippingAddressState(" +
                "isVisible=$visible, isAddressArrayEmpty=$addressArrayEmpty)"
        }
    }

    /**
     * ResetEvent, posted by resetAddPayment, is the only event defined.
     */
    sealed class AddPaymentEvent {
        object ResetEvent : AddPaymentEvent()
    }
}
