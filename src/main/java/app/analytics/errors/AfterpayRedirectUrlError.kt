/*
 * Records a breadcrumb when getting the Afterpay redirect URL fails, with details mapped from the
 * ApiError.
 */
package app.analytics.errors

import app.errors.toErrorDetailsMap
import result.ApiError
import app.analytics.BreadcrumbEvent

class AfterpayRedirectUrlError(
    error: ApiError,
) : BreadcrumbEvent(
    name = "Afterpay - Redirect Url Error",
    details = error.toErrorDetailsMap()
)
