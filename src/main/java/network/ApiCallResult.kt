package network

import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import okhttp3.ResponseBody
import result.ApiError
import retrofit2.Call
import java.io.IOException

/**
 * Runs the call and returns its body, or the error that [parseError] builds from the status code,
 * message, url and error body. A call that cannot reach the server gets code -400 (shown as a poor
 * connection), any other failure to run code -1; neither has a body.
 */
fun <T : Any> Call<T>.toRawApiResult(
    parseError: (Int, String, String, ResponseBody?) -> ApiError
): Result<T, ApiError> = toApiResult({ it }, parseError)

/**
 * Like [toRawApiResult], with the body passed through [transformation]. An empty body is read as Unit.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any, R> Call<T>.toApiResult(
    transformation: (T) -> R,
    parseError: (Int, String, String, ResponseBody?) -> ApiError
): Result<R, ApiError> {
    val path = request().url.toString()
    return try {
        val response = execute()
        if (response.isSuccessful) {
            Success(transformation(response.body() ?: Unit as T))
        } else {
            Failure(parseError(response.code(), response.message(), path, response.errorBody()))
        }
    } catch (e: IOException) {
        Failure(parseError(-400, e.message.orEmpty(), path, null))
    } catch (e: Exception) {
        Failure(parseError(-1, e.message.orEmpty(), path, null))
    }
}
