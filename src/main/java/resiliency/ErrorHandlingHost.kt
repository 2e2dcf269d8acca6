/*
 * Contract for screens that take an ErrorHandler, release it and run pending retries.
 */
package resiliency

interface ErrorHandlingHost {
    fun attachErrorHandler(errorHandler: ErrorHandler)
    fun detach()
    fun retryPending()
}
