package errorhandling

import androidx.lifecycle.LifecycleOwner
import resiliency.ErrorHandler
import resiliency.ErrorTriggerSource

/**
 * Passes the errors of view models to the screen's ErrorHandler, which shows them with a retry.
 * A new load clears the shown error.
 */
class ErrorTriggerHandler : ErrorHandlingView {
    private var errorHandler: ErrorHandler? = null

    override fun onError(errorHandler: ErrorHandler) {
        this.errorHandler = errorHandler
    }

    override fun onLoadingStart() {
        errorHandler?.clearError()
    }

    override fun onLoadingEnd() = Unit

    fun observe(sources: List<ErrorTriggerSource>, lifecycleOwner: LifecycleOwner) =
        sources.forEach { source ->
            source.errorEvents.observe(lifecycleOwner) { retryable ->
                errorHandler?.publishError(retryable.error)
                errorHandler?.showRetry()
            }
        }
}
