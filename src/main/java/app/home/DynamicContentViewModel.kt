/*
 * Loads dynamic payment content and publishes it as LiveData. getDynamicContentInfo collects the
 * use case flow in viewModelScope through an inner collector, which posts the afterPay and payPal
 * models on Success. On Failure, it publishes a RetryableError whose retry calls
 * getDynamicContentInfo again, and observers read these errors through errorEvents.
 */
package app.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import result.ApiError
import apiresult.DataResult
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.domain.home.dynamic.model.DynamicContent
import com.valvirex.velmedex.domain.home.dynamic.model.DynamicContentModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import resiliency.ErrorTriggerSource
import resiliency.RetryableError
import usecase.DynamicContentUseCase

class DynamicContentViewModel(
    private val dynamicContentUseCase: DynamicContentUseCase
) : ViewModel(), ErrorTriggerSource {

    // ── Internal state ────────────────────────────────────────────────────────
    private val afterPayContent = MutableLiveData<DynamicContentModel>()
    private val payPalContent = MutableLiveData<DynamicContentModel>()
    /**
     * Backs errorEvents, and each value pairs an error with the action that reloads the content.
     */
    private val contentState = MutableLiveData<RetryableError>()

    private inner class DynamicContentCollector :
        FlowCollector<DataResult<DynamicContent, ApiError>> {

        override suspend fun emit(value: DataResult<DynamicContent, ApiError>) {
            handleResult(value)
        }

        private suspend fun handleResult(
            result: DataResult<DynamicContent, ApiError>
        ) {
            when (result) {

                is Success -> {

                    // postValue lets these calls run from whatever thread the flow emits on.
                    afterPayContent.postValue(result.data.afterPay)
                    payPalContent.postValue(result.data.payPal)
                }

                is Failure -> {

                    // Passing getDynamicContentInfo as the retry means each retry starts a fresh
                    // collection of the use case flow.
                    showError(result.error, this@DynamicContentViewModel::getDynamicContentInfo)
                }
            }
        }
    }

    // ── Public Error LiveData (from ErrorTriggerSource) ──
    override val errorEvents: LiveData<RetryableError> = contentState

    fun showError(error: ApiError, retryAction: () -> Unit) {
        // This assigns value directly, so it must be called on the main thread.
        contentState.value = RetryableError(error, retryAction)
    }

    fun getDynamicContentInfo() {
        viewModelScope.launch {
            dynamicContentUseCase().collect(DynamicContentCollector())
        }
    }

    fun observeAfterPayContent(): LiveData<DynamicContentModel> = afterPayContent
    fun observeAfterPayContentState(): LiveData<DynamicContentModel> = afterPayContent

}
