/*
 * Read-only streams of messages, retryable errors and custom messages for an error display to
 * observe.
 */
package app.errorhandling

import androidx.lifecycle.LiveData

interface ErrorTriggerSource {
    val messageEvents: LiveData<String>
    val errorEvents: LiveData<RetryableError>
    val customMessageEvents: LiveData<CustomMessageHolder>
}
