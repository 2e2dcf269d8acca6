/*
 * Edits and removes checkout shipping addresses and then submits the resulting address as the
 * selected shipping address. Each save or removal starts two concurrent jobs: an address write
 * (update or delete) and a shipping selection. Two shared flags decide which job turns the loading
 * indicator off. setCheckout must run before removeAddress, because removal reads the stored
 * checkout. A successful selection publishes the returned checkout and a save event, and each
 * failure is posted to the error delegate with a retry action.
 */
package app.shipping.address

import addressform.AddressMapper
import addresses.DeleteShippingAddressUseCase
import addresses.UpdateAddressUseCase
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.session.AccountSessionCoordinator
import app.checkout.shipping.ShippingInfoInteractor
import app.session.SingleLiveData
import di.CheckoutDisplayUtils
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.domain.home.buy.checkout.model.CheckoutAddress
import com.valvirex.velmedex.presentation.home.profile.account.address.form.model.FormAddress
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import resiliency.ErrorTriggerSource
import resiliency.ErrorTriggerViewModel
import resiliency.RetryableError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Success

/**
 * Exposes state only as read-only LiveData backed by private mutable holders; errorEvents is
 * forwarded from the delegate.
 */
class CheckoutAddressViewModel(
    private val formAddressMapper: AddressMapper,
    private val updateAddressUseCase: UpdateAddressUseCase,
    private val deleteShippingAddressUseCase: DeleteShippingAddressUseCase,
    private val shippingInfoUseCase: ShippingInfoInteractor,
    private val accountUseCase: AccountSessionCoordinator
) : ViewModel(), ErrorTriggerSource {

    private val _singleAddressState = SingleLiveData<Boolean>()
    private val _checkoutState = SingleLiveData<Checkout>()
    private val _saveSuccess = SingleLiveData<Unit>()
    private val _loading = MutableLiveData<Boolean>()

    /**
     * Collects failures together with their retry lambdas; the errorEvents getter reads from it.
     */
    private val stateDelegate = ErrorTriggerViewModel()
    /**
     * Reading this before setCheckout throws UninitializedPropertyAccessException, so
     * removeAddress depends on setCheckout having run first.
     */
    private lateinit var checkout: Checkout

    override val errorEvents: LiveData<RetryableError>
        get() = stateDelegate.errorEvents

    val checkoutState: LiveData<Checkout>
        get() = _checkoutState

    val saveSuccess: LiveData<Unit>
        get() = _saveSuccess

    val singleAddressState: LiveData<Boolean>
        get() = _singleAddressState

    // Loading is hidden only once both the address write and the shipping selection have completed.
    private var updateDone: Boolean = false
    private var addressWriteDone: Boolean = false

    val loading: LiveData<Boolean> = _loading

    fun setCheckout(checkout: Checkout) {
        this.checkout = checkout
        // A null address list compares as null == 1, so it yields false, the same as a list of
        // zero or several addresses.
        _singleAddressState.value = checkout.shippingAddresses?.size == 1
    }

    fun removeAddress(addressId: String?) {
        viewModelScope.launch {
            // deleteAddress launches its own coroutine, so this async returns at once and the
            // delete runs independently of the selection below.
            async { deleteAddress(addressId) }
            async {
                val shippingAddresses = CheckoutDisplayUtils.mapShippingAddresses(checkout.shippingAddresses)
                val onRemoveAddress = CheckoutDisplayUtils.findAddressById(shippingAddresses, addressId)
                val selectedAddress = shippingAddresses.first { it.selected }
                // Removing the selected address moves the selection to the entry right after it in
                // the list, or to the first entry when it is the last; removing any other address
                // keeps the current selection.
                val newAddress = if (onRemoveAddress == selectedAddress) {
                    // Example: with the list [A selected, B, C], removing A gives index 0 and
                    // selects B; with C selected, removing C gives index 2, getOrElse(3) has no
                    // entry and A is chosen.
                    val selectedIndex = shippingAddresses.indexOf(selectedAddress)
                    shippingAddresses.getOrElse(selectedIndex + 1) { shippingAddresses.first() }
                } else {
                    selectedAddress
                }
                selectShippingAddress(newAddress)
            }
        }
    }

    fun saveAddress(address: FormAddress, addressId: String?) {
        viewModelScope.launch {
            async { updateAddress(address, addressId) }
            // The selection is built from the form values and does not wait for the update, so it
            // is submitted even when the update later fails.
            async { selectShippingAddress(buildCheckoutAddress(address, addressId)) }
        }
    }

    private fun deleteAddress(addressId: String?) {
        viewModelScope.launch {
            // A null or empty id skips the delete call and only marks the write as done, without
            // showing loading.
            addressId?.takeIf { it.isNotEmpty() }?.let { addressId ->
                val sessionId = accountUseCase.resolveCustomerIdOrToken()
                deleteShippingAddressUseCase(addressId, sessionId)
                    .onStart {
                        _loading.value = (true)
                    }
                    .onCompletion { error ->
                        addressWriteDone = true
                        if (updateDone) {
                            _loading.value = (false)
                            updateDone = false // Reset updateDone
                            addressWriteDone = false
                        }
                    }
                    .collect { result ->
                        // Retry runs the removal again, selection included, so loading is
                        // hidden once both halves have completed again.
                        if (result is Failure) stateDelegate.postError(result.error) { removeAddress(addressId) }
                    }
            } ?: run {
                addressWriteDone = true
            }
        }
    }

    /**
     * Maps the form to a shipping address under the given id and sends it with the resolved
     * session value. It follows the same flag handshake as deleteAddress.
     */
    private fun updateAddress(formAddress: FormAddress, addressId: String?) {
        viewModelScope.launch {
            addressId?.takeIf { it.isNotEmpty() }?.let { addressId ->
                val sessionId = accountUseCase.resolveCustomerIdOrToken()
                val addressToUpdate =
                    formAddressMapper.toShippingAddress(
                        addressId,
                        formAddress = formAddress
                    )
                updateAddressUseCase(sessionId, addressToUpdate)
                    .onStart {
                        _loading.value = (true)
                    }
                    .onCompletion { error ->
                        addressWriteDone = true
                        if (updateDone) {
                            _loading.value = (false)
                            updateDone = false
                            addressWriteDone = false
                        }
                    }
                    .collect { result ->
                        if (result is Failure) stateDelegate.postError(result.error) { saveAddress(formAddress, addressId) }
                    }
            } ?: run {
                addressWriteDone = true
            }
        }
    }

    private fun selectShippingAddress(address: CheckoutAddress) {
        viewModelScope.launch {
            // Only the address argument is given; the other three parameters are passed as null.
            shippingInfoUseCase.submitShippingInfo(null, null, address, null)
                .onStart {
                    _loading.value = (true)
                }
                .onCompletion { error ->
                    updateDone = true
                    // The address write and the selection finish in no fixed order. Whichever
                    // completes second hides loading and clears both flags, so the next save
                    // starts with both flags false.
                    if (addressWriteDone) {
                        _loading.value = (false)
                        addressWriteDone = false
                        updateDone = false
                    }
                }
                .collect { result ->
                    when (result) {
                        is Success -> {
                            // The checkout is published before the save event, so observers of
                            // saveSuccess can read the new checkout state.
                            _checkoutState.value = (result.value)
                            _saveSuccess.value = (Unit)
                        }
                        is Failure -> {
                            // Retry resubmits only this selection with the same address; the
                            // address write is not repeated.
                            stateDelegate.postError(result.error) { selectShippingAddress(address) }
                        }
                    }
                }
        }
    }

    /**
     * Copies the form into a CheckoutAddress, mapping zipCode to zip and dayPhone to phone, and
     * marks it selected so it is submitted as the chosen address.
     */
    private fun buildCheckoutAddress(formAddress: FormAddress, addressId: String?) =
        CheckoutAddress(
            addressId,
            formAddress.firstName,
            formAddress.lastName,
            formAddress.addressLine1,
            formAddress.addressLine2,
            formAddress.city,
            formAddress.state,
            zip = formAddress.zipCode,
            phone = formAddress.dayPhone,
            selected = true
        )
}
