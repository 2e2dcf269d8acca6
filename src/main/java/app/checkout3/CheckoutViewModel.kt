/*
 * Loads a checkout for a person through the shipping-info interactor and exposes the result, a
 * loading flag and retryable errors as LiveData. loadCheckout starts a coroutine in viewModelScope
 * and sets loading to true when the flow starts. Each emitted Result goes to an inner collector,
 * which clears loading, publishes a Success value to checkout, and sends a Failure to the error
 * handler. The retry lambda it hands over calls loadCheckout again with the same person.
 */
package app.checkout3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.shipping.ShippingInfoInteractor
import app.session.SingleLiveData
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.domain.home.buy.checkout.model.Person
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import resiliency.ErrorTriggerSource
import resiliency.ErrorTriggerViewModel
import resiliency.RetryableError

class CheckoutViewModel(
    private val shippingInfoUseCase: ShippingInfoInteractor
) : ViewModel(), ErrorTriggerSource {

    private val errorHandler = ErrorTriggerViewModel()
    /**
     * Delegates to the private errorHandler, so anything posted through handleError reaches
     * observers of this property.
     */
    override val errorEvents: LiveData<RetryableError>
        get() =errorHandler.errorEvents

    private var loadingLiveData = SingleLiveData<Boolean>()
    private var checkoutLiveData = MutableLiveData<Checkout>()

    val checkout: LiveData<Checkout>
        get() = checkoutLiveData
    val loading: LiveData<Boolean>
        get() = loadingLiveData

    fun handleError(
        error: ApiError,
        retryAction: () -> Unit
    ) {
        errorHandler.postError(error, retryAction)
    }

    fun loadCheckout(person: Person) {
        viewModelScope.launch {
            // Only the person is passed; the three other arguments are always null here.
            shippingInfoUseCase.submitShippingInfo(
                null, null, null, person
            )
                .onStart { loadingLiveData.value = true }
                .catch { loadingLiveData.value = false }
                .collect(CheckoutResultCollector(person))
        }
    }

    /**
     * Keeps the person so a retry reloads the same checkout.
     */
    private inner class CheckoutResultCollector(
        private val person: Person
    ) : FlowCollector<Result<Checkout, ApiError>> {

        override suspend fun emit(value: Result<Checkout, ApiError>) {
            emitResult(value)
        }

        fun emitResult(result: Result<Checkout, ApiError>) {
            // Cleared before branching, so both Success and Failure end the loading state.
            loadingLiveData.value = false
            when (result) {
                is Success -> {
                    checkoutLiveData.value = result.value
                }

                is Failure -> {
                    // A retry goes through retryLoad to loadCheckout, which launches a fresh
                    // coroutine and collection.
                    handleError(result.value) { retryLoad(person) }
                }
            }
        }

        fun retryLoad(person: Person) {
            loadCheckout(person)
        }
    }
}
