/*
 * Records a breadcrumb when a token refresh fails, keeping the refresh type, error code, message
 * and throwable message, with each null message stored as an empty string.
 */
package app.analytics.errors

import result.ApiError
import app.analytics.BreadcrumbEvent

class TokenRefreshFailureError(
    refreshType: String,
    error: ApiError,
) : BreadcrumbEvent(
    name = "Failure refreshing Token",
    details = mapOf(
        "refresh_type" to refreshType,
        "error_code" to error.code.toString(),
        "message" to (error.message ?: ""),
        "throwable" to (error.throwable.message ?: "")
    )
)
