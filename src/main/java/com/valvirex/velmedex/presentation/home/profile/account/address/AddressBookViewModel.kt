/*
 * Loads a customer's shipping addresses and exposes them to a screen as LiveData: address rows, a
 * loading flag, an empty flag, action state and navigation events. loadAddresses resolves the
 * customer id and collects the address flow. It sends each result to showAddresses, to the empty
 * state on a 404, or to the shared error handler with a retry lambda that reruns the same call.
 * openEditAddressPage fetches one address, maps it to a form model and emits a navigation event
 * carrying it. Failures reach observers through errorEvents, which reads from the one
 * ErrorTriggerViewModel held here.
 */
package com.valvirex.velmedex.presentation.home.profile.account.address

import app.account.session.AccountSessionCoordinator
import state.ActionState
import shippingaddress.ShippingAddressManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvirex.velmedex.domain.home.profile.account.address.model.ShippingAddress
import com.valvirex.velmedex.presentation.home.profile.account.address.form.model.FormAddress
import resiliency.ErrorTriggerSource
import resiliency.ErrorTriggerViewModel
import resiliency.RetryableError
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.session.SingleLiveData
import addressform.AddressMapper
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Success

class AddressBookViewModel(
    private val getAddressBookUseCase: ShippingAddressManager,
    private val accountUseCase: AccountSessionCoordinator,
    private val formAddressMapper: AddressMapper = AddressMapper(),
    private val addAddressItemLabel: String
) : ViewModel(), ErrorTriggerSource {
    /**
     * Every failure passed to handleError is posted here together with its retry lambda, and
     * errorEvents reads from this same instance.
     */
    private val errorHandler = ErrorTriggerViewModel()
    private val _addresses = MutableLiveData<List<AddressUIModel>>()
    val addresses: LiveData<List<AddressUIModel>> get() = _addresses
    private val _loadingState = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> get() = _loadingState
    private val _emptyState = MutableLiveData<Boolean>()
    val emptyState: LiveData<Boolean> get() = _emptyState
    private val _navigationEvents = SingleLiveData<NavigationEvent>()
    val navigationEvents: LiveData<NavigationEvent> get() = _navigationEvents
    private val _actionState = SingleLiveData<ActionState>()
    val actionState: LiveData<ActionState> get() = _actionState


    override val errorEvents: LiveData<RetryableError>
        get() = errorHandler.errorEvents

    sealed class NavigationEvent {
        data object OpenAddAddressPage : NavigationEvent()
        data class OpenEditAddressPage(val addressId:String, val address: FormAddress) : NavigationEvent()
    }


    /**
     * Each call launches a new collection in viewModelScope, so a retry through handleError starts
     * another collection rather than restarting the first.
     */
    fun loadAddresses() {
        viewModelScope.launch {
            val userId = accountUseCase.resolveCustomerIdOrToken()
            getAddressBookUseCase.observeAddresses(userId)
                .onStart {
                    _loadingState.value = true
                    // onStart runs before the upstream emits. The catch and collect blocks both
                    // clear loading and set AddressEventUpdate, so loading ends whether the flow
                    // throws or emits.
                    _actionState.value = ActionState.AddressEventCreate
                }
                .catch {
                    _loadingState.value = false
                    _actionState.value = ActionState.AddressEventUpdate
                }
                .collect { result ->
                    _loadingState.value = false
                    _actionState.value = ActionState.AddressEventUpdate
                    when (result) {
                        is Success -> showAddresses(result.value)
                        is Failure -> {
                            val error = result.error
                            // 404 means the user has no saved addresses yet
                            if ((result.error as? ApiError.GenericError)?.statusCode == 404) {
                                _emptyState.value = true
                            } else {
                                handleError(error) { loadAddresses() }
                            }
                        }
                    }
                }
        }
    }

    fun openAddAddressPage() {
        _navigationEvents.value = NavigationEvent.OpenAddAddressPage
    }

    /**
     * Unlike loadAddresses, this flow toggles only the loading flag and leaves action state
     * unchanged.
     */
    fun openEditAddressPage(addressId: String) {
        viewModelScope.launch {
            getAddressBookUseCase.observeShippingAddress(addressId)
                .onStart {
                    _loadingState.value = true
                }
                .catch {
                    _loadingState.value = false
                }
                .collect { result ->
                    _loadingState.value = false
                    when (result) {
                        is Success -> {
                            val formAddress = formAddressMapper.toFormAddress(result.value)
                            // The event carries the id from the returned address, not the
                            // addressId argument.
                            _navigationEvents.value = NavigationEvent.OpenEditAddressPage(result.value.id, formAddress)
                        }

                        is Failure -> {
                            handleError(result.error) { openEditAddressPage(addressId) }
                        }
                    }
                }
        }
    }

    private fun showAddresses(response: List<ShippingAddress>) {
        if (response.isNotEmpty()) {
            val addressItems = response.map {
                val formattedName = "${it.firstName.trim()} ${it.lastName.trim()}".trim()
                val secondLinePart =
                    if (!it.addressLine2.isNullOrBlank()) ", ${it.addressLine2}" else ""
                val formattedStreet = "${it.addressLine1.trim()}$secondLinePart".trim()

                val formattedCityStateZip = "${it.city.trim()}, ${it.state.trim()} ${it.zipCode.trim()}"
                AddressUIModel.AddressItemUIModel(
                    addressId = it.id,
                    name = formattedName,
                    streetAddress = formattedStreet,
                    cityStateZip = formattedCityStateZip
                )
            }.plus(
                AddressUIModel.AddAddressItemUIModel(addAddressItemLabel)
            ).toMutableList()

            _emptyState.value = false
            _addresses.value = addressItems
        } else {
            // An empty list sets only the empty flag and leaves _addresses holding whatever it
            // held before.
            _emptyState.value = true
        }
    }

    /**
     * The retry lambda is passed through unchanged and is stored alongside the error it belongs
     * to.
     */
    fun handleError(error: ApiError, retryAction: () -> Unit) {
        errorHandler.postError(error, retryAction)
    }
}
