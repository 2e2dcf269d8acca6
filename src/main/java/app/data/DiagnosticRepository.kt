/*
 * Declares posting a diagnostic with a category and call stack; severity defaults to ERROR, and
 * session and campaign to null.
 */
package app.data

import app.diagnostics.DiagnosticCategory
import app.diagnostics.Severity

internal interface DiagnosticRepository {
    suspend fun postDiagnostics(
        message: DiagnosticCategory,
        callStack: String,
        severity: Severity = Severity.ERROR,
        sessionId: String? = null,
        campaignId: String? = null,
    )
}
