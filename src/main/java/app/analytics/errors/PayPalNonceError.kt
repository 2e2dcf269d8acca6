/*
 * Records a breadcrumb for a PayPal nonce exception, storing its message (empty when null), its
 * cause as text and its full stack trace.
 */
package app.analytics.errors

import app.analytics.BreadcrumbEvent

class PayPalNonceError(
    exception: Exception,
) : BreadcrumbEvent(
    name = "PayPal - PayPal Nonce Error",
    details = mapOf(
        "paypal_exception_message" to (exception.message ?: ""),
        "paypal_exception_throwable_cause" to exception.cause.toString(),
        "paypal_exception_throwable_stack_trace" to exception.stackTraceToString(),
    )
)
