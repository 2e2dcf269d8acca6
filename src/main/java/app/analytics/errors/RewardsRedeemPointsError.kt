/*
 * Records a breadcrumb when redeeming points fails, adding the message shown to the user to a copy
 * of the error's details.
 */
package app.analytics.errors

import app.errors.toErrorDetailsMap
import result.ApiError
import app.analytics.BreadcrumbEvent

/**
 * When Redeem Points call fails
 *
 */
class RewardsRedeemPointsError(
    error: ApiError,
    uiErrorMessage: String
) : BreadcrumbEvent(
    name = "Rewards - Redeem Points Error",
    details = error.toErrorDetailsMap().toMutableMap().apply {
        /**
         * put replaces any ui_error_message key that the copied error details already hold.
         */
        put("ui_error_message", uiErrorMessage)
    }
)
