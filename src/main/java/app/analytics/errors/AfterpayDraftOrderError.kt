package app.analytics.errors

import app.errors.toErrorDetailsMap
import result.ApiError
import app.analytics.BreadcrumbEvent

/**
 * Called when Afterpay's create draft order process fails.
 *
 * @param error information about Create Draft Order result failure
 *
 */
class AfterpayDraftOrderError (
    error: ApiError,
) : BreadcrumbEvent(
    name = "Afterpay - Draft Order Error",
    details = error.toErrorDetailsMap()
)
