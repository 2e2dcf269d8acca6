/*
 * Records a token-loop breadcrumb from the refresh-token interceptor. It stores the given reason,
 * the error JSON, the decoded request path and two header flags written as "true" or "false".
 */
package app.analytics.errors

import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import app.analytics.BreadcrumbEvent

/**
 * The path is URL-decoded as UTF-8, so "/a%20b" is stored as "/a b" and a "+" becomes a space. A
 * malformed escape such as "%zz" makes the constructor throw IllegalArgumentException.
 */
class TokenLoopInterceptorTracking(
    reasonForBreadcrumb: String,
    errorJson: String,
    requestPath: String,
    hasAuthHeader: Boolean,
    isAuthHeaderEmpty: Boolean
) : BreadcrumbEvent(
    name = "TokenLoopTracking",
    details = mutableMapOf(
        "reasonForBreadcrumb" to reasonForBreadcrumb,
        "Class" to "VelmedexRefreshTokenInterceptor",
        "errorJson" to errorJson,
        "Path" to URLDecoder.decode(requestPath, StandardCharsets.UTF_8.name()),
        "hasAuthorizationHeader" to hasAuthHeader.toString(),
        "isAuthorizationHeaderBlank" to isAuthHeaderEmpty.toString()
    )
)
