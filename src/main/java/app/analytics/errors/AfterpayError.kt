package app.analytics.errors

import app.analytics.BreadcrumbEvent

/**
 * Called on an Afterpay error, with its reason.
 *
 */
class AfterpayError(
    reason: String
) : BreadcrumbEvent(
    name = "Afterpay - Error",
    details = mapOf("reason" to reason)
)
