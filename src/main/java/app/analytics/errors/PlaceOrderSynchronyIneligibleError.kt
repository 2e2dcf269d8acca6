package app.analytics.errors

import app.errors.toErrorDetailsMap
import result.ApiError
import app.analytics.BreadcrumbEvent

/**
 * Called when an order with Synchrony payment info is not eligible to be placed.
 *
 * @param error information about the error
 *
 */
class PlaceOrderSynchronyIneligibleError(
    error: ApiError,
) : BreadcrumbEvent(
    name = "Place Order - Not Eligible Synchrony Payment Error",
    details = error.toErrorDetailsMap()
)
