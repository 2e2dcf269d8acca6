/*
 * Records a breadcrumb when removing applied points fails, adding the message shown to the user to
 * a copy of the error's details.
 */
package app.analytics.errors

import app.errors.toErrorDetailsMap
import result.ApiError
import app.analytics.BreadcrumbEvent

/**
 * When Removing of applied points call fails
 *
 */
class RewardsRemovePointsError(
    error: ApiError,
    uiErrorMessage: String
) : BreadcrumbEvent(
    name = "Rewards - Remove Points Error",
    details = error.toErrorDetailsMap().toMutableMap().apply {
        /**
         * put replaces any ui_error_message key that the copied error details already hold.
         */
        put("ui_error_message", uiErrorMessage)
    }
)
