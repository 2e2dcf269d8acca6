package errorhandling

import resiliency.ErrorHandler

/** A screen that shows load errors through an ErrorHandler and hears when loading starts and ends. */
interface ErrorHandlingView {
    fun onError(errorHandler: ErrorHandler)
    fun onLoadingStart()
    fun onLoadingEnd()
}
