/*
 * Implements ErrorHandler by exposing the current error and a retry flag as LiveData. Each
 * non-null error is first logged through ErrorReporter and then posted. An error with code -400 is
 * posted as a PoorConnectionError instead. Clearing posts null, which is not logged.
 */
package resiliency

import app.analytics.storage.AnalyticsStorage
import androidx.lifecycle.MutableLiveData
import result.ApiError
import app.authentication.sdk.SessionManager

class DefaultErrorHandler(
    analyticsService: AnalyticsStorage,
    sessionServiceManager: SessionManager
) : ErrorHandler {

    private val reporter = ErrorReporter(analyticsService, sessionServiceManager)

    override val retryVisibility = MutableLiveData<Boolean>()

    override val errorLiveData: MutableLiveData<ApiError?> = MutableLiveData()

    override fun clearError() {
        publishError(null)
    }

    fun reportError(error: ApiError) {
        reporter.reportError(error = error)
    }

    override fun showRetry() {
        retryVisibility.value = true
    }

    override fun publishError(error: ApiError?) {
        var finalError = error
        if (error != null) {
            reportError(error)
            // The replacement keeps the original code and throwable but gets its own message, so
            // the analytics event above still carries the original message.
            if (error.code == -400) {
                finalError = ApiError.PoorConnectionError(
                    "Poor Connection.",
                    error.code,
                    error.throwable
                )
            }
        }
        // postValue lets callers publish from background threads; observers get the latest value
        // on the main thread, and quick successive posts may merge into one.
        errorLiveData.postValue(finalError)
    }
}
