/*
 * Loads an account's payment history from the use case flow and exposes the mapped rows, a loading
 * flag and a uiState signal as LiveData. When the flow starts, loading becomes true and uiState
 * None. Each emitted result clears loading: a Success publishes mapped rows, while a Failure
 * publishes an empty list and posts the error to the ErrorTriggerStore. An exception from the flow
 * instead clears loading and sets uiState to Some. The event LiveData that ErrorTriggerSource
 * requires are read straight from that store.
 */
package paymenthistory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvirex.velmedex.barclays.app.presentation.card.payment.history.PaymentHistoryItem
import com.valvirex.velmedex.barclays.domain.card.payment.history.model.PaymentHistoryResponse
import com.valvirex.velmedex.barclays.domain.utils.error.Error
import app.errorhandling.CustomMessageHolder
import app.errorhandling.ErrorTriggerSource
import app.errorhandling.ErrorTriggerStore
import app.errorhandling.RetryableError
import app.session.SingleLiveData as MutableEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import app.option.SealedOption
import usecase.PaymentHistoryUseCase

class PaymentHistoryViewModel(
    private val paymentHistoryUseCase: PaymentHistoryUseCase,
    private val paymentHistoryUiMapper: PaymentHistoryUiMapper
) : ViewModel(),
    ErrorTriggerSource {

    private val errorStore = ErrorTriggerStore()

    private val _paymentHistory = MutableEvent<List<PaymentHistoryItem>>()
    val paymentHistory: LiveData<List<PaymentHistoryItem>>
        get() = _paymentHistory

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean>
        get() = _loading

    private val _uiState = MutableEvent<SealedOption>()
    val uiState: LiveData<SealedOption>
        get() = _uiState

    fun loadPaymentHistory(accountId: String) {
        // Each call starts a separate collection that is cancelled when the ViewModel is cleared,
        // and calling again while one is running leaves both running.
        viewModelScope.launch {
            paymentHistoryUseCase.getPaymentHistory(accountId)
                .onStart {
                    _loading.value = true
                    _uiState.value = SealedOption.None
                }
                .catch {
                    _loading.value = false
                    _uiState.value = SealedOption.Some
                }
                .collect(PaymentHistoryCollector())
        }
    }

    /**
     * Failures from handleResult pass an empty lambda here, so their retry action does nothing.
     */
    fun showError(error: Error, retryAction: () -> Unit) {
        errorStore.postError(error, retryAction)
    }

    override val messageEvents: LiveData<String> get() = errorStore.messageEvents

    override val errorEvents: LiveData<RetryableError> get() = errorStore.errorEvents

    override val customMessageEvents: LiveData<CustomMessageHolder> get() = errorStore.customMessageEvents

    private inner class PaymentHistoryCollector : FlowCollector<Result2<PaymentHistoryResponse, Error>> {
        override suspend fun emit(value: Result2<PaymentHistoryResponse, Error>) {
            handleResult(value)
        }

        private suspend fun handleResult(result: Result2<PaymentHistoryResponse, Error>) {
            // Setting value directly depends on collection running on viewModelScope's main
            // dispatcher, because LiveData.setValue must be called from the main thread.
            _loading.value = false
            when (result) {
                is Success -> {
                    _paymentHistory.value = paymentHistoryUiMapper.map(result.value.data)
                }
                is Failure -> {
                    _paymentHistory.value = listOf()
                    showError(result.reason) { }
                }
            }
        }
    }
}
