/*
 * Records a breadcrumb when PayPal draft order creation fails, with details mapped from the
 * ApiError.
 */
package app.analytics.errors

import app.errors.toErrorDetailsMap
import result.ApiError
import app.analytics.BreadcrumbEvent

class PayPalCreateDraftOrderError(
    error: ApiError
) : BreadcrumbEvent(
    name = "PayPal - Create Draft Order Error",
    details = error.toErrorDetailsMap()
)
