/*
 * Builds a deep link failure breadcrumb that holds the URL and, when an exception is given, its
 * message, cause and stack trace as text.
 */
package app.analytics.errors

import app.analytics.BreadcrumbEvent

/**
 * With no exception or no cause, the cause entry becomes the text "null", while the message and
 * stack trace entries fall back to empty strings.
 */
class DeepLinkUrlFailureError(
    url: String,
    exception: java.lang.Exception? = null
) : BreadcrumbEvent(
    name = "Deep Link - URL Failure Error",
    details = mapOf(
        "deep_link_failed_url" to url,
        "deep_link_failed_url_exception_message" to (exception?.message ?: ""),
        "deep_link_failed_url_exception_throwable_cause" to (exception?.cause.toString()),
        "deep_link_failed_url_exception_throwable_stack_trace" to (exception?.stackTraceToString() ?: "")
    )
) {
}
