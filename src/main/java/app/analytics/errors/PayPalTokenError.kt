/*
 * Records a breadcrumb when getting a PayPal token fails, with details mapped from the ApiError.
 */
package app.analytics.errors

import app.errors.toErrorDetailsMap
import result.ApiError
import app.analytics.BreadcrumbEvent

class PayPalTokenError(
    error: ApiError
) : BreadcrumbEvent(
    name = "PayPal - Get PayPal Token Error",
    details = error.toErrorDetailsMap()
)
