package errorhandling

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.errorhandling.RetryableError
import app.session.SingleLiveData
import com.valvirex.velmedex.barclays.domain.utils.error.Error
import livedata.updateValue

/** Keeps a view model's errors for its ErrorHandler: one event per error, and the last error. */
class ErrorHandlerDelegate : ErrorHandler {
    private val events = SingleLiveData<RetryableError>()
    private val state = MutableLiveData<Error>()

    fun handleError(error: Error, retryAction: () -> Unit) {
        state.updateValue(error)
        events.updateValue(RetryableError(error, retryAction))
    }

    override fun errorEvent(): LiveData<RetryableError> = events

    override fun errorState(): LiveData<Error> = state
}
