/*
 * Emits RetryableError events through a SingleLiveData that RetryQueueManager can observe.
 * postError wraps each error together with its retry callback.
 */
package resiliency

import androidx.lifecycle.LiveData
import result.ApiError
import app.session.SingleLiveData

class ErrorTriggerViewModel : ErrorTriggerSource {

    private val errorLiveData = SingleLiveData<RetryableError>()

    fun postError(
        error: ApiError,
        retryAction: () -> Unit,
    ) {
        try {
            errorLiveData.value = RetryableError(error, retryAction)
        } catch (e: IllegalStateException) {
            // Setting the value off the main thread fails; post it instead.
            errorLiveData.postValue(RetryableError(error, retryAction))
        }
    }

    /**
     * Only the read-only LiveData type is exposed, so outside code cannot emit events.
     */
    override val errorEvents: LiveData<RetryableError>
        get() = errorLiveData
}
