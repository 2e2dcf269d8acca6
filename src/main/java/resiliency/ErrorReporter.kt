/*
 * Turns an ApiError into an enrollment ErrorEvent for analytics, tagged with the current session
 * id.
 */
package resiliency

import app.analytics.storage.AnalyticsStorage
import result.ApiError
import enrollment.EnrollmentAction
import app.authentication.sdk.SessionManager

class ErrorReporter(
    private val analyticsService: AnalyticsStorage,
    private val sessionService: SessionManager,
) {
    fun reportError(error: ApiError) {
        // A null message becomes "Unknown Error" and a missing session id becomes an empty string,
        // so an event is logged for every error.
        analyticsService.logEvent(
            EnrollmentAction.ErrorEvent(
                error.code.toString(),
                error.message ?: "Unknown Error",
                sessionService.getSessionId() ?: ""
            )
        )
    }

}
