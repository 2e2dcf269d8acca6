package app.auth.errors

import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import logfeature.LogFeature
import logger.Logger
import result.ApiError
import java.io.IOException

/**
 * A call that threw: logged under [message]; no connection becomes PoorConnectionError, anything else
 * GenericError carrying the cause.
 */
fun toFailure(t: Throwable, message: String): Failure<ApiError> {
    Logger.log(LogFeature.featureName, "$message ${t.message}")
    return if (t is IOException) {
        Failure(ApiError.PoorConnectionError(message, throwable = t))
    } else {
        Failure(ApiError.GenericError(message, cause = t))
    }
}
