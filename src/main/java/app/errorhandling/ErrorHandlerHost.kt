/*
 * Lets a component accept an error handler, release it and rerun its last failed action.
 */
package app.errorhandling

interface ErrorHandlerHost {
    fun setErrorHandler(handler: ErrorMessageHandler)
    fun clearHandler()
    fun retry()
}
