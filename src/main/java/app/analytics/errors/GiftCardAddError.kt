/*
 * Records a breadcrumb when adding a gift card fails, with details mapped from the ApiError.
 */
package app.analytics.errors

import app.errors.toErrorDetailsMap
import result.ApiError
import app.analytics.BreadcrumbEvent

class GiftCardAddError (
    error: ApiError
) : BreadcrumbEvent(
    name = "Gift Card - Add Gift Card Error",
    details = error.toErrorDetailsMap()
)
