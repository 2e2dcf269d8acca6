/*
 * Backs the size chart screen with three pieces of state: the chart id, published through
 * LiveData; a one-shot close signal; and retryable error events, delegated to an
 * ErrorTriggerViewModel. The view pushes ids into onSizeChartIdReceived and observes the id and
 * close streams. Errors reported by the view are posted from viewModelScope.
 */
package app.sizeguide

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.session.SingleLiveData
import result.ApiError
import kotlinx.coroutines.launch
import resiliency.ErrorTriggerSource
import resiliency.ErrorTriggerViewModel
import resiliency.RetryableError

class SizeChartViewModel : ViewModel(), ErrorTriggerSource {
  private val errorHandler = ErrorTriggerViewModel()
  private val sizeChartId = MutableLiveData<String>()
  private var closeSignal = SingleLiveData<Unit>()

  /**
   * Wraps the raw error text in a generic ApiError. The retry action passes loadUrl on to onRetry.
   */
  fun handleErrorData(errorData: String, loadUrl: (String) -> Unit) {
    viewModelScope.launch {
      showError(
        ApiError.Generic(errorData)
      ) {
        onRetry(loadUrl)
      }
    }
  }

  // Retry callback; currently performs no work.
  private fun onRetry(loadUrl: (String) -> Unit) {}

  /**
   * Once the close signal holds a value, every later call only emits close again and no longer
   * updates the id. Otherwise, an empty id triggers close, a non-empty id is published, and a null
   * id is ignored.
   */
  fun onSizeChartIdReceived(sizeChartId: String?) {
    if (closeSignal.value != null) {
      closeSignal.value = Unit
    } else {
      sizeChartId?.let {
        if (it.isEmpty()) {
          closeSignal.value = Unit
        } else {
          this.sizeChartId.value = it

        }
      }

    }
  }

  override val errorEvents: LiveData<RetryableError>
    get() = errorHandler.errorEvents

  fun showError(error: ApiError, retryAction: () -> Unit) {
    errorHandler.postError(error, retryAction)
  }

  fun getCloseSignal(): LiveData<Unit> = closeSignal

  fun getSizeChartIdFlow(): LiveData<String> = sizeChartId
}
