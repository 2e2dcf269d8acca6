/*
 * Holds one diagnostic report: a code, stack trace text, severity and extra string details.
 */
package app.diagnostics

data class DiagnosticRequestModel(
        val code: String,
        val stackTrace: String,
        val severity: Severity,
        val additionalInformation : Map<String, String>
)
