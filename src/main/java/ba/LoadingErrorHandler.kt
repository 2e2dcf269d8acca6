package ba

import app.errorhandling.ErrorTriggerSource
import com.valvirex.velmedex.barclays.domain.utils.error.Error

/**
 * The card module's view models hand their failures to this (CreditCardDetailsViewModel delegates
 * to LoadingErrorHandlerImpl); a screen observes them as an ErrorTriggerSource.
 */
interface LoadingErrorHandler : ErrorTriggerSource {
    fun handleError(error: Error, retryAction: () -> Unit)
}
