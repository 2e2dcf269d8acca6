package errorhandling

import androidx.lifecycle.LiveData
import app.errorhandling.RetryableError
import com.valvirex.velmedex.barclays.domain.utils.error.Error

/** A view model's errors as a screen reads them: each error with its retry, and the last error. */
interface ErrorHandler {
    fun errorEvent(): LiveData<RetryableError>
    fun errorState(): LiveData<Error>
}
