/*
 * Builds a breadcrumb for a full-screen error by flattening the ApiError, screen type, stack trace
 * and account status into string details. The stack trace comes from its own parameter, not from
 * the error's throwable.
 */
package app.analytics.errors

import app.core.getUriPath
import app.core.util.orDefault
import result.ApiError
import app.analytics.BreadcrumbEvent

class FullScreenErrorDisplayed(
    error: ApiError,
    screenType: String,
    throwableStacktrace: String,
    accountStatus: String,
) : BreadcrumbEvent(
    name = "FullScreenErrorDisplayed",
    details = mutableMapOf<String, String>(
        "screenType" to screenType,
        "errorCode" to error.code.toString(),
        "errorMessage" to error.message.orDefault("empty message"),
        "throwable message" to error.throwable.message.orDefault("empty throwable message"),
        "throwable stacktrace" to throwableStacktrace,
        "AccountStatus" to accountStatus
    ).apply {
        (error as? ApiError.GenericError)?.let {
            // Only a GenericError has a status code and path, so only that subtype gets these two
            // entries. For any other error the safe cast gives null, and the map keeps its six
            // base entries.
            put("responseCode", it.statusCode.toString())
            put("path", it.path.getUriPath())
        }
    }
)
