/*
 * Builds a breadcrumb for an out-of-stock failure while getting checkout information, with details
 * mapped from the ApiError.
 */
package app.analytics.errors

import app.errors.toErrorDetailsMap
import result.ApiError
import app.analytics.BreadcrumbEvent

class CheckoutOutOfStockError(
    error: ApiError
) : BreadcrumbEvent(
    name = "Get Checkout Information - Out of Stock Error",
    details = error.toErrorDetailsMap()
)
