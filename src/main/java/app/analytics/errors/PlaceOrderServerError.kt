/*
 * Records a breadcrumb for a server error while placing an order, with details mapped from the
 * ApiError.
 */
package app.analytics.errors

import app.errors.toErrorDetailsMap
import result.ApiError
import app.analytics.BreadcrumbEvent

class PlaceOrderServerError(
    error: ApiError
) : BreadcrumbEvent(
    name = "Place Order - Server Error",
    details = error.toErrorDetailsMap()
)
