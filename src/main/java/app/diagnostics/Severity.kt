/*
 * Ranks how serious a diagnostic report is, from informational up to error.
 */
package app.diagnostics

enum class Severity {
    INFO,
    WARNING,
    ERROR
}
