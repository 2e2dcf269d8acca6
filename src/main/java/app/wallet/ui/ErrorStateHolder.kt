/*
 * Holds the latest wallet error with its retry action and exposes it to observers as read-only
 * LiveData.
 */
package app.wallet.ui

import androidx.lifecycle.LiveData
import app.session.SingleLiveData
import result.ApiError
import resiliency.RetryableError

class ErrorStateHolder {

    private val errorStateStore = SingleLiveData<RetryableError>()

    val errorState: LiveData<RetryableError>
        get() = errorStateStore

    /**
     * Replaces any previous error and stores the retry lambda with it in RetryableError.
     */
    fun showError(error: ApiError, retryAction: () -> Unit) {
        errorStateStore.value = RetryableError(error, retryAction)
    }
}
