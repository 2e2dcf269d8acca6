/*
 * Holds the checkout state for a screen and sends shipping changes (a contact person, a form
 * address, or a UPS address with a shipping method) through ShippingInfoInteractor. initialize
 * seeds the Checkout. Each save method launches in viewModelScope and collects the flow it gets
 * back. On Success it replaces the stored Checkout and fires event holders; on Failure it passes
 * the ApiError to ErrorTriggerViewModel with a lambda that repeats the same call. Progress
 * visibility and the loading ActionState bracket every flow, and observers see only read-only
 * LiveData views of the private mutable holders.
 */
package checkout3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import app.checkout.cards.CheckoutAddressMapper
import app.checkout.shipping.ShippingInfoInteractor
import app.session.SingleLiveData
import com.valvirex.velmedex.domain.home.buy.cart.BagSellerType
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.domain.home.buy.checkout.model.CheckoutAddress
import com.valvirex.velmedex.domain.home.buy.checkout.model.Person
import com.valvirex.velmedex.domain.home.buy.checkout.model.PickUp
import com.valvirex.velmedex.domain.home.buy.checkout.model.ShippingInfoUPS
import com.valvirex.velmedex.domain.home.buy.model.BagType
import com.valvirex.velmedex.presentation.home.buy.checkout.model.CheckoutInformationResult
import com.valvirex.velmedex.presentation.home.profile.account.address.form.model.FormAddress
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import state.ActionState
import resiliency.ErrorTriggerSource
import resiliency.ErrorTriggerViewModel
import resiliency.RetryableError

class CheckoutViewModel(
    private val shippingInfoUseCase: ShippingInfoInteractor,
    private val formAddressCheckoutAddressMapper: CheckoutAddressMapper
) : ViewModel(), ErrorTriggerSource {

    /**
     * Receives every failure; errorEvents forwards its stream so this class satisfies
     * ErrorTriggerSource.
     */
    private val errorHandler = ErrorTriggerViewModel()
    override val errorEvents: LiveData<RetryableError>
        get() = errorHandler.errorEvents

    /**
     * Current Checkout, replaced as a whole by initialize and by every successful save;
     * checkoutValue and pickUpPerson read from it.
     */
    private val checkoutLiveData = MutableLiveData<Checkout>()
    val checkoutResult: LiveData<Checkout> = checkoutLiveData

    private val checkoutInformationResult = SingleLiveData<CheckoutInformationResult>()
    val checkoutInformationResultLiveData: LiveData<CheckoutInformationResult>
        get() = checkoutInformationResult

    /**
     * Written only by initialize; reading it before initialize has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sellerType: BagSellerType
    private var hasBackorderCartItem = false

    /**
     * Stays Undefined until initialize runs; callers can read it but only this class writes it.
     */
    var bagType: BagType = BagType.Undefined
        private set

    private val showProgress = MutableLiveData<Boolean>()
    private val addressSaved = SingleLiveData<Unit>()
    private val personSaved = SingleLiveData<Unit>()
    private val checkoutCompleted = SingleLiveData<Unit>()
    private val loadingState = SingleLiveData<ActionState>()

    val loadingStateLiveData : LiveData<ActionState>
        get() = loadingState

    val checkoutCompletedLiveData: LiveData<Unit>
        get() = checkoutCompleted

    val personSavedLiveData: LiveData<Unit>
        get() = personSaved
    val addressSavedLiveData: LiveData<Unit>
        get() = addressSaved

    val showProgressLiveData: LiveData<Boolean>
        get() = showProgress

    /**
     * Null when no Checkout is set yet, or when the checkout has no pickUp or pickUp has no
     * person.
     */
    val pickUpPerson: Person?
        get() {
            return checkoutResult.value?.pickUp?.person
        }

    val checkoutValue: Checkout?
        get() = checkoutLiveData.value

    /**
     * Setting checkoutLiveData.value uses LiveData.setValue, which must be called on the main
     * thread.
     */
    fun initialize(
        checkout: Checkout,
        bagType: BagType,
        isThereBackorderCartItem: Boolean,
        bagSellerType: BagSellerType
    ) {
        this.bagType = bagType
        hasBackorderCartItem = isThereBackorderCartItem
        sellerType = bagSellerType
        checkoutLiveData.value = checkout
    }

    /**
     * Every save method passes a lambda that calls itself with the same arguments, so a retry
     * starts a new launch and a new flow.
     */
    fun handleError(error: ApiError, retryAction: () -> Unit) {
        errorHandler.postError(error, retryAction)
    }

    fun savePerson(person: Person) {
        // viewModelScope cancels the collection when the ViewModel is cleared, and it runs on the
        // main dispatcher, so the setValue calls below are legal.
        viewModelScope.launch {
            // Sends only the person; method, address and card are null.
            shippingInfoUseCase.submitShippingInfo(
                shippingMethod = null,
                address = null,
                creditCardInfo = null,
                person = person
            )
                .onStart {
                    loadingState.value = ActionState.AddressEventCreate
                    updateProgressVisibility(true)
                }
                .onCompletion {
                    // onCompletion also runs on an exception or cancellation, so the progress
                    // indicator is hidden on every outcome.
                    updateProgressVisibility(false)
                }
                .collect { result ->
                    when (result) {
                        is Success -> {
                            // The new Checkout is stored before the events fire, so observers of
                            // personSaved or checkoutCompleted already read the updated
                            // checkoutValue.
                            applyCheckout(result.value)
                            personSaved.value = Unit
                            notifyCheckoutCompleted()
                        }
                        is Failure -> {
                            handleError(result.error) { savePerson(person) }
                        }
                    }
                    // Runs after either branch, so each emitted result ends with
                    // AddressEventUpdate; a flow that emits several results sets it once per item.
                    loadingState.value = ActionState.AddressEventUpdate
                }
        }
    }

    fun saveFormAddress(formAddress: FormAddress, includePerson: Boolean) {
        viewModelScope.launch {
            // The mapper is always called with isStorePlatform set to true on this path.
            val address = formAddressCheckoutAddressMapper
                .toCheckoutAddress(formAddress, isStorePlatform = true)

            // With includePerson false, only the address is submitted, and the person argument is
            // null.
            val person = if (includePerson) {
                createPerson(
                    formAddress.firstName,
                    formAddress.lastName,
                    formAddress.dayPhone
                )
            } else {
                null
            }

            shippingInfoUseCase.submitShippingInfo(
                shippingMethod = null,
                address = address,
                person = person,
                creditCardInfo = null
            )
                .onStart {
                    loadingState.value = ActionState.AddressEventCreate
                    updateProgressVisibility(true)
                }
                .onCompletion {
                    updateProgressVisibility(false)
                }
                .collect { result ->
                    when (result) {
                        is Success -> {
                            applyCheckout(result.value)
                            addressSaved.value = Unit
                            notifyCheckoutCompleted()
                        }
                        is Failure -> {
                            // A retry repeats the mapping and the person build from the same
                            // formAddress and flag.
                            handleError(result.error) { saveFormAddress(formAddress, includePerson) }
                        }
                    }
                    loadingState.value = ActionState.AddressEventUpdate
                }
        }
    }


    fun saveShippingInfoUps(shippingInfoUPS: ShippingInfoUPS) {
        viewModelScope.launch {
            // Calls submitUpsShipping instead of submitShippingInfo, and only the address and
            // shippingMethod of ShippingInfoUPS are sent.
            shippingInfoUseCase.submitUpsShipping(
                                address = shippingInfoUPS.address,
                                shippingMethod = shippingInfoUPS.shippingMethod
                                )
                .onStart {
                    loadingState.value = ActionState.AddressEventCreate
                    updateProgressVisibility(true)
                }
                .onCompletion {
                    updateProgressVisibility(false)
                }
                .collect { result ->
                    when (result) {
                        is Success -> {
                            applyCheckout(result.value)
                            // A UPS save fires the same addressSaved event as a form save, so
                            // observers cannot tell the two paths apart.
                            addressSaved.value = Unit
                            notifyCheckoutCompleted()
                        }
                        is Failure -> {
                            handleError(result.error) { saveShippingInfoUps(shippingInfoUPS) }
                        }
                    }
                    loadingState.value = ActionState.AddressEventUpdate
                }
        }
    }

    /**
     * The form's dayPhone becomes the Person's phone.
     */
    private fun createPerson(
        firstName: String,
        lastName: String,
        phoneNumber: String
    ) = Person(
        firstName = firstName,
        lastName = lastName,
        phone = phoneNumber
    )

    private fun notifyCheckoutCompleted() {
        checkoutCompleted.value = Unit
    }

    private fun applyCheckout(checkout: Checkout) {
        checkoutLiveData.value = checkout
    }

    private fun updateProgressVisibility(show: Boolean) {
        showProgress.value = show
    }
}
