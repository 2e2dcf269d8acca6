package ba

import app.errorhandling.ErrorTriggerSource
import app.errorhandling.ErrorTriggerStore
import com.valvirex.velmedex.barclays.domain.utils.error.Error

/** Posts each error with its retry action on the module's error stream (ErrorTriggerStore). */
class LoadingErrorHandlerImpl private constructor(
    private val store: ErrorTriggerStore
) : LoadingErrorHandler, ErrorTriggerSource by store {

    constructor() : this(ErrorTriggerStore())

    override fun handleError(error: Error, retryAction: () -> Unit) {
        store.postError(error, retryAction)
    }
}
