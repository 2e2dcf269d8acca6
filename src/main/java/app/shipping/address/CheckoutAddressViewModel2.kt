/*
 * Submits a shipping address typed into a form as the checkout's shipping info and exposes the
 * result to the screen. Creating the ViewModel records the Shipping checkout step once.
 * submitAddress maps the form address, collects the interactor's result flow and toggles loading
 * around it. A Success publishes the returned Checkout. A Failure goes to the delegated error
 * trigger, whose retry resubmits the same address. Because ErrorTriggerSource is delegated to
 * errorTrigger, observers see errors through this ViewModel.
 */
package app.shipping.address

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.session.LoggedStatusResolver
import app.checkout.analytics.CheckoutAnalyticsTracker
import app.checkout.cards.CheckoutAddressMapper
import app.checkout.shipping.ShippingInfoInteractor
import app.session.SingleLiveData
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.presentation.home.profile.account.address.form.model.FormAddress
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import resiliency.ErrorTriggerSource
import resiliency.ErrorTriggerViewModel
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success

class CheckoutAddressViewModel2(
    private val signedInStatusUseCase: LoggedStatusResolver,
    private val checkoutAnalytics: CheckoutAnalyticsTracker,
    private val shippingInfoUseCase: ShippingInfoInteractor,
    private val formAddressCheckoutAddressMapper: CheckoutAddressMapper,
    private val errorTrigger: ErrorTriggerViewModel = ErrorTriggerViewModel()
) : ViewModel(), ErrorTriggerSource by errorTrigger {

    /**
     * Runs once per instance in viewModelScope, so the analytics call is cancelled if the
     * ViewModel is cleared first.
     */
    init {
        viewModelScope.launch {
            checkoutAnalytics.trackCheckoutStep("Shipping", signedInStatusUseCase)
        }
    }

    private var _loading = SingleLiveData<Boolean>()
    val loading: LiveData<Boolean>
        get() = _loading
    private val _checkout = SingleLiveData<Checkout>()
    val checkout: LiveData<Checkout>
        get() = _checkout

    fun submitAddress(checkoutAddress: FormAddress) {
        viewModelScope.launch {
            // Loading goes true before the flow starts and false when it ends for any reason:
            // success, error or cancellation. Each call, including a retry, launches its own
            // coroutine.
            buildCheckoutFlow(checkoutAddress)
                .onStart { _loading.value = true }
                .onCompletion { _loading.value = false }
                .collect { when (it) {
                    is Success -> _checkout.value = it.value
                    is Failure -> errorTrigger.postError(it.error) {
                        // The retry lambda captures the original form address, so a retry repeats
                        // the identical submission.
                        submitAddress(checkoutAddress)
                    }
                }
            }
        }
    }

    /**
     * The mapper is asked to mark the address as selected. Only the address argument of
     * submitShippingInfo is filled and the other three are passed as null.
     */
    private fun buildCheckoutFlow(formAddress: FormAddress): Flow<Result2<Checkout, ApiError>> {
        val checkoutAddress =
            formAddressCheckoutAddressMapper.toCheckoutAddress(
                formAddress,
                isSelected = true
            )

        return shippingInfoUseCase.submitShippingInfo(
            null,
            null,
            checkoutAddress,
            null
        )
    }
}
