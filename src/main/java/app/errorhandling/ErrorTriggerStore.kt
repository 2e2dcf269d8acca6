/*
 * Holds one mutable stream per event kind and exposes each only as read-only LiveData through
 * ErrorTriggerSource. Each post method tries a synchronous set first and falls back to a queued
 * post, so callers may emit from any thread.
 */
package app.errorhandling

import androidx.lifecycle.LiveData
import com.valvirex.velmedex.barclays.domain.utils.error.Error
import app.session.SingleLiveData
import messaging.CustomMessage

// setValue throws IllegalStateException off the main thread; postValue is used as the fallback.
class ErrorTriggerStore : ErrorTriggerSource {
    private val errorEventsSource = SingleLiveData<RetryableError>()
    private val customMessageEventsSource = SingleLiveData<CustomMessageHolder>()
    private val messageEventsSource = SingleLiveData<String>()

    override val messageEvents: LiveData<String>
        get() = messageEventsSource

    override val errorEvents: LiveData<RetryableError>
        get() = errorEventsSource

    override val customMessageEvents: LiveData<CustomMessageHolder>
        get() = customMessageEventsSource

    fun postCustomMessage(messageCustomHandler: CustomMessage) {
        try {
            customMessageEventsSource.setValue(CustomMessageHolder(messageCustomHandler))
        } catch (exception: IllegalStateException) {
            // postValue delivers later on the main thread; if several posts land before delivery,
            // only the last value reaches observers.
            customMessageEventsSource.postValue(
                CustomMessageHolder(messageCustomHandler)
            )
        }
    }

    fun postError(error: Error, retryAction: () -> Unit) {
        try {
            // The error and its retry action travel together so the observer can store the action
            // for a later retry.
            errorEventsSource.value = RetryableError(error, retryAction)
        } catch (exception: IllegalStateException) {
            errorEventsSource.postValue(RetryableError(error, retryAction))
        }
    }

    fun postMessage(message: String) {
        try {
            messageEventsSource.value = message
        } catch (exception: IllegalStateException) {
            messageEventsSource.postValue(message)
        }
    }

}
