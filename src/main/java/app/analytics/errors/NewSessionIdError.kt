/*
 * Records a breadcrumb when getting a new session id fails, storing the error code, message and
 * throwable message, with each null message stored as an empty string.
 */
package app.analytics.errors

import result.ApiError
import app.analytics.BreadcrumbEvent

class NewSessionIdError(
    error: ApiError
) : BreadcrumbEvent(
    name = "Getting New Session Id",
    details = mapOf(
        "error_code" to error.code.toString(),
        "message" to (error.message ?: ""),
        "throwable" to (error.throwable.message ?: "")
    )
)
