/*
 * Submits a new shipping address and exposes the request's progress, button state, navigation and
 * errors as LiveData for the screen. submitAddress resolves the customer id, maps the form and
 * collects the use case's result flow. When the flow starts, the button is disabled and loading is
 * shown. A Success emits GoBack. A Failure re-enables the button and posts a retryable error whose
 * retry resubmits the same form. Error events are delegated to an ErrorTriggerViewModel.
 */
package com.valvirex.velmedex.presentation.home.profile.account.address.add

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import addressform.AddressMapper
import state.ActionState
import address.AddAddressUseCase
import app.account.session.AccountSessionCoordinator
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import app.session.SingleLiveData
import com.valvirex.velmedex.presentation.home.profile.account.address.form.model.FormAddress
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import resiliency.ErrorTriggerSource
import resiliency.ErrorTriggerViewModel
import resiliency.RetryableError

class AddressAddViewModel(
    private val addAddressUseCase: AddAddressUseCase,
    private val formAddressMapper: AddressMapper = AddressMapper(),
    private val accountUseCase: AccountSessionCoordinator
) : ViewModel(), ErrorTriggerSource {

    /**
     * Posting goes through handleError and observers read errorEvents; both delegate to this one
     * instance.
     */
    private val errorHandler = ErrorTriggerViewModel()
    override val errorEvents: LiveData<RetryableError>
        get() = errorHandler.errorEvents

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    private val _buttonEnabled = MutableLiveData<Boolean>()
    val buttonEnabled: LiveData<Boolean> = _buttonEnabled

    private val _navigationEvents = SingleLiveData<NavigationEvent>()
    val navigationEvents: LiveData<NavigationEvent>
        get() = _navigationEvents

    private val _uiState = SingleLiveData<ActionState>()
    val uiState: LiveData<ActionState>
        get() = _uiState

    /**
     * Runs in viewModelScope, so collection is cancelled when the ViewModel is cleared.
     */
    fun submitAddress(formAddress: FormAddress) {
        viewModelScope.launch {
            val accountId = accountUseCase.resolveCustomerIdOrToken()
            addAddressUseCase.addAddress(
                customerId = accountId,
                address = formAddressMapper.toShippingAddress("", formAddress = formAddress)
            ).onStart {
                _buttonEnabled.value = false
                _loading.value = true
                _uiState.value = ActionState.AddressEventCreate
            }.catch {
                _loading.value = false
                _uiState.value = ActionState.AddressEventUpdate
            }.collect { result ->
                when (result) {
                    is Success -> {
                        _navigationEvents.value = NavigationEvent.GoBack
                    }
                    is Failure -> {
                        _buttonEnabled.value = true
                        // The retry lambda captures this formAddress, so a retry sends the same
                        // data again.
                        handleErrorWithRetry(result.error, formAddress)
                    }
                }
            }
        }
    }

    /**
     * The button is the inverse of the posted flag: true disables it and false enables it.
     */
    fun updateButtonEnabled(isPosted: Boolean) {
        _buttonEnabled.value = !isPosted
    }

    fun handleError(error: ApiError, retryAction: () -> Unit) {
        errorHandler.postError(error, retryAction)
    }

    private fun handleErrorWithRetry(error: ApiError, formAddress: FormAddress) {
        handleError(error = error) { submitAddress(formAddress = formAddress) }
    }

    sealed class NavigationEvent {
        data object GoBack : NavigationEvent()
    }
}
