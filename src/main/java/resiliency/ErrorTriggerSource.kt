/*
 * Lets a component expose a stream of errors that each carry a retry action.
 */
package resiliency

import androidx.lifecycle.LiveData

interface ErrorTriggerSource {
    val errorEvents: LiveData<RetryableError>
}
