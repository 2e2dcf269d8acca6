/*
 * Records a breadcrumb when an order cannot be processed during placement, with details mapped
 * from the ApiError.
 */
package app.analytics.errors

import app.errors.toErrorDetailsMap
import result.ApiError
import app.analytics.BreadcrumbEvent

class PlaceOrderProcessingError(
    error: ApiError,
) : BreadcrumbEvent(
    name = "Place Order - Cannot Process Order Error",
    details = error.toErrorDetailsMap()
)
