/*
 * Backs a screen that edits or deletes one shipping address. The form is seeded from the address
 * passed in, and each submit resolves the customer id or token, calls the update or delete use
 * case, and collects the flow it returns. When the flow starts, saving and loading turn on and a
 * navigation event is posted. A Success result posts UiState.Loading, while a Failure clears
 * saving and gives the error to the error handler with a retry that repeats the same call.
 */
package com.valvirex.velmedex.presentation.home.profile.account.address.edit

import app.account.session.AccountSessionCoordinator
import state.ActionState
import addressform.AddressMapper
import addresses.DeleteShippingAddressUseCase
import addresses.UpdateAddressUseCase
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.valvirex.velmedex.domain.home.profile.account.address.model.ShippingAddress
import com.valvirex.velmedex.presentation.home.profile.account.address.form.model.FormAddress
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import resiliency.ErrorTriggerSource
import resiliency.ErrorTriggerViewModel
import resiliency.RetryableError
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as ApiResult
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import app.session.SingleLiveData

class AddressEditViewModel(
    private val addressId: String,
    private val originalAddress: FormAddress?,
    private val updateAddressUseCase: UpdateAddressUseCase,
    private val deleteShippingAddressUseCase: DeleteShippingAddressUseCase,
    private val formAddressMapper: AddressMapper = AddressMapper(),
    private val accountUseCase: AccountSessionCoordinator,
) : ViewModel(), ErrorTriggerSource {
    /**
     * The getter reads errorHandler only when it is accessed, so declaring it above that field is
     * fine.
     */
    override val errorEvents: LiveData<RetryableError>
        get() = errorHandler.errorEvents

    private val errorHandler = ErrorTriggerViewModel()
    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading
    /**
     * This emits only when originalAddress is non-null; with null, observers never receive a form
     * value.
     */
    val formAddress: LiveData<FormAddress> = liveData {
        originalAddress?.let { emit(it) }
    }

    private val mutableSaving = MutableLiveData<Boolean>()
    val saving: LiveData<Boolean> = mutableSaving

    private val uiState = SingleLiveData<UiState>()
    fun getUiState(): LiveData<UiState> = uiState

    private val navigation = SingleLiveData<ActionState>()
    fun getNavigation(): LiveData<ActionState> = navigation

    private fun showDeleteErrorWithRetry(reason: ApiError) {
        showErrorWithRetry(reason) { deleteAddress() }
    }

    private fun showUpdateErrorWithRetry(reason: ApiError, formAddress: FormAddress) {
        showErrorWithRetry(reason) { updateAddress(formAddress) }
    }

    /**
     * The customer id or token is resolved inside the coroutine before the delete flow is built,
     * so each retry resolves it again.
     */
    fun deleteAddress() {
        viewModelScope.launch {
            val userOrTokenId: String? = accountUseCase.resolveCustomerIdOrToken()
            deleteShippingAddressUseCase(
                shippingAddressId = addressId,
                customerId = userOrTokenId
            ).onStart {
                mutableSaving.value = true
                mutableLoading.value = true
                navigation.value = ActionState.AddressEventCreate
            }.catch {
                mutableLoading.value = false
                navigation.value = ActionState.AddressEventUpdate
            }.collect(SubmitResultCollector())
        }
    }

    /**
     * Handles delete results: on Failure the retry passed to the error handler calls deleteAddress
     * again.
     */
    private inner class SubmitResultCollector : FlowCollector<ApiResult<Unit, ApiError>> {
        override suspend fun emit(result: ApiResult<Unit, ApiError>) {
            handleResult(result)
        }

        private suspend fun handleResult(result: ApiResult<Unit, ApiError>) {
            when (result) {
                is Success -> uiState.value = UiState.Loading
                is Failure -> {
                    mutableSaving.value = false
                    showDeleteErrorWithRetry(result.error)
                }
            }
        }
    }

    /**
     * The flag is inverted, so setSaving(true) sets saving to false and setSaving(false) sets it
     * to true.
     */
    fun setSaving(isPosted: Boolean) {
        mutableSaving.value = !isPosted
    }

    fun showErrorWithRetry(error: ApiError, retryAction: () -> Unit) {
        errorHandler.postError(error, retryAction)
    }

    fun updateAddress(formAddress: FormAddress) {
        viewModelScope.launch {
            val userOrTokenId: String? = accountUseCase.resolveCustomerIdOrToken()
            // Combines the fixed addressId with the submitted form fields, so the update always
            // targets the address this view model was created for.
            val address: ShippingAddress = formAddressMapper.toShippingAddress(addressId, formAddress)
            updateAddressUseCase(
                customerId = userOrTokenId,
                address = address
            ).onStart {
                mutableSaving.value = true
                mutableLoading.value = true
                navigation.value = ActionState.AddressEventCreate
            }.catch {
                mutableLoading.value = false
                navigation.value = ActionState.AddressEventUpdate
            }.collect(UpdateResultCollector(formAddress))
        }
    }

    /**
     * Keeps the submitted form so a retry after Failure resends exactly the same values through
     * updateAddress.
     */
    private inner class UpdateResultCollector(
        private val address: FormAddress
    ) : FlowCollector<ApiResult<Unit, ApiError>> {
        override suspend fun emit(result: ApiResult<Unit, ApiError>) {
            handleResult(result)
        }

        private suspend fun handleResult(result: ApiResult<Unit, ApiError>) {
            when (result) {
                is Success -> uiState.value = UiState.Loading
                is Failure -> {
                    mutableSaving.value = false
                    showUpdateErrorWithRetry(result.error, address)
                }
            }
        }
    }

    /**
     * Loading is the only state, and both collectors post it on Success.
     */
    sealed class UiState {
        object Loading : UiState()
    }
}
