/*
 * Loads and saves a checkout for a gift message screen through a use case, exposing the loading
 * state and the latest checkout as LiveData. Both operations collect a use case flow in
 * viewModelScope: the loading flag goes true on start and false on each emission or when the flow
 * throws. A success replaces the held checkout, while a failure is stored and posted to the error
 * handler with a retry lambda that repeats the same call.
 */
package gift.message

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.session.SingleLiveData
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import resiliency.ErrorTriggerSource
import resiliency.ErrorTriggerViewModel
import resiliency.RetryableError
import giftmessage.GiftMessageUseCase

class GiftMessageViewModel(private val giftMessageUseCase: GiftMessageUseCase) : ViewModel(), ErrorTriggerSource {
    private val errorHandler = ErrorTriggerViewModel()
    /**
     * Observers of the error handler's events receive each posted error together with its retry
     * action.
     */
    override val errorEvents: LiveData<RetryableError> get() = errorHandler.errorEvents

    private val loading = SingleLiveData<Boolean>()
    val loadingLiveData: LiveData<Boolean>
        get() = loading

    private val checkout = MutableLiveData<Checkout>()
    val checkoutLiveData: LiveData<Checkout>
        get() = checkout

    private val error = SingleLiveData<ApiError>()

    /**
     * The retry action is passed to the handler unchanged, so whatever observes errorEvents
     * decides when to run it.
     */
    fun showError(error: ApiError, retryAction: () -> Unit) {
        errorHandler.postError(error, retryAction)
    }

    fun loadCheckout() {
        viewModelScope.launch {
            giftMessageUseCase.fetchCheckout()
                .onStart { loading.value = true }
                .catch { loading.value = false }
                .collect {
                    // Loading is cleared before the branch, so it ends for both success and
                    // failure results.
                    loading.value = false
                    when (it) {
                        is Success -> checkout.value = it.data
                        is Failure -> {
                            error.value = it.error
                            // Retrying calls loadCheckout again, which launches a new coroutine
                            // and a fresh flow collection.
                            showError(it.error) { loadCheckout() }
                        }
                    }
                }
        }
    }

    fun saveMessage(message: String) {
        viewModelScope.launch {
            giftMessageUseCase.saveGiftMessage(message)
                .onStart { loading.value = true }
                .catch { loading.value = false }
                .collect {
                    loading.value = false
                    when (it) {
                        is Success -> checkout.value = it.data
                        is Failure -> {
                            error.value = it.error
                            // The retry lambda captures the same message, so a retry resends the
                            // identical text.
                            showError(it.error) { saveMessage(message) }
                        }
                    }
                }
        }
    }
}
