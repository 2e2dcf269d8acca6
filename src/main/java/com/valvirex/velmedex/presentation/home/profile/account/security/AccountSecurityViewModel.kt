/*
 * Drives a screen that lists the account's remote devices and revokes a device. Each operation
 * resolves the customer id, collects a use-case flow, and turns each emitted result into a value
 * of one state flow. A loading channel is sent true before the work starts and false after each
 * result is handled. Poor-connection failures during loading go to a separate error handler along
 * with a retry action; every other failure becomes an error state.
 */
package com.valvirex.velmedex.presentation.home.profile.account.security

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.session.AccountSessionCoordinator
import app.shared.AccountSecurityDeviceMapper
import com.valvirex.velmedex.domain.home.profile.account.devices.model.Revocation
import com.valvirex.velmedex.presentation.home.profile.account.security.model.AccountSecurityDevice
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import devices.AccountSecurityRemoteDevicesUseCase
import resiliency.ErrorTriggerSource
import resiliency.ErrorTriggerViewModel
import resiliency.RetryableError

class AccountSecurityViewModel(
    private val remoteDevicesUseCase: AccountSecurityRemoteDevicesUseCase,
    private val accountUseCase: AccountSessionCoordinator,
    private val uiMapper: AccountSecurityDeviceMapper,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel(), ErrorTriggerSource {

    private val errorHandler = ErrorTriggerViewModel()
    private val state = MutableStateFlow<AccountSecurityState>(AccountSecurityState.Initial)
    /**
     * Because the capacity is unbounded, send never suspends, and each true or false stays queued
     * until a consumer receives it.
     */
    private val loadingChannel = Channel<Boolean>(
        capacity = Int.MAX_VALUE,
    )

    val uiState: StateFlow<AccountSecurityState>
        get() = state

    /**
     * The channel itself is exposed, so each value is consumed once. If several collectors read
     * it, each value reaches only one of them.
     */
    val loadingEvents: Channel<Boolean>
        get() = loadingChannel

    override val errorEvents: LiveData<RetryableError> get() = errorHandler.errorEvents
    fun showError(error: ApiError, retryAction: () -> Unit) {
        errorHandler.postError(error, retryAction)
    }

    sealed interface AccountSecurityState {
        object Initial : AccountSecurityState
        object Loading : AccountSecurityState
        data class SuccessLoadDevices(val devices: List<AccountSecurityDevice>) : AccountSecurityState
        data class ErrorLoadDevices(val error: ApiError) : AccountSecurityState
        object Empty : AccountSecurityState
        object RevokeError : AccountSecurityState
    }

    /**
     * Only this method sets Loading. It sends nothing on the loading channel, and neither
     * loadDevices nor revokeDevice sets this state.
     */
    fun showLoading() {
        state.value = AccountSecurityState.Loading
    }

    fun loadDevices() {
        viewModelScope.launch(dispatcher) {
            emitLoading(true)
            val customerId = accountUseCase.resolveCustomerId()
            remoteDevicesUseCase.getRemoteDevices(accountId = customerId).collect {
                when (it) {
                    is Success -> {
                        val uiDevices = uiMapper.toSecurityDevices(it.value)
                        // When the mapper returns no items, the state is Empty rather than a
                        // success state with an empty list.
                        if (uiDevices.isEmpty()) {
                            state.value = AccountSecurityState.Empty
                        } else {
                            state.value = AccountSecurityState.SuccessLoadDevices(uiDevices)
                        }
                    }

                    is Failure -> when (val error = it.error) {
                        is ApiError.PoorConnectionError -> showError(error = error, retryAction = { loadDevices() })
                        else -> state.value = AccountSecurityState.ErrorLoadDevices(error = error)
                    }
                }
                // False is sent once for each emission. If the flow completes without emitting
                // anything, the last value sent stays true.
                emitLoading(false)
            }
        }
    }

    fun revokeDevice() {
        viewModelScope.launch(dispatcher) {
            emitLoading(true)
            val customerId = accountUseCase.resolveCustomerId()
            remoteDevicesUseCase.revokeRemoteDevice(accountId = customerId).collect { result ->
                when (result) {
                    is Success -> handleRevocation(result = result.value)
                    is Failure -> state.value = AccountSecurityState.RevokeError
                }
                emitLoading(false)
            }
        }
    }

    private suspend fun emitLoading(isLoading: Boolean) {
        loadingChannel.send(isLoading)
    }

    private fun handleRevocation(result: Revocation) {
        // The status must equal "success" exactly, including case, so "SUCCESS" leads to
        // RevokeError. A successful revoke reuses the Empty state.
        if (result.status == "success") {
            state.value = AccountSecurityState.Empty
        } else {
            state.value = AccountSecurityState.RevokeError
        }
    }
}
