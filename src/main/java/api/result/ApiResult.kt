/*
 * Represents an outcome as either Success holding data or Error holding a Throwable.
 */
package api.result

sealed interface ApiResult<out T> {
    data class Success<T>(val data: T) : ApiResult<T>
    data class Error(val exception: Throwable) : ApiResult<Nothing>
}
