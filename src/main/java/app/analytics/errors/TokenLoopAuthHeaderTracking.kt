/*
 * Records a token-loop breadcrumb for an empty Authorization header. It stores a fixed reason and
 * class label, the request domain and path, and whether the header was null.
 */
package app.analytics.errors

import app.analytics.BreadcrumbEvent

/**
 * Only whether the header is null is stored, as "true" or "false". The header's value never enters
 * the details.
 */
class TokenLoopAuthHeaderTracking (
    domain: String,
    path: String,
    authHeader: String?
) : BreadcrumbEvent(
    name = "TokenLoopTracking",
    details = mutableMapOf(
        "reasonForBreadcrumb" to "Authorization Header is empty",
        "Class" to "VelmedexAuthHeaderSetter",
        "domain" to domain,
        "Path" to path,
        "isAuthHeaderNull" to (authHeader == null).toString()

    )
)
