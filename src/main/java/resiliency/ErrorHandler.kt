/*
 * Contract that exposes the current error and a retry flag as observable LiveData.
 */
package resiliency

import androidx.lifecycle.LiveData
import result.ApiError

interface ErrorHandler {
    val retryVisibility: LiveData<Boolean>
    fun showRetry()

    val errorLiveData: LiveData<ApiError?>
    fun publishError(error: ApiError?)
    fun clearError()
}
