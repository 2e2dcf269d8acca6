/*
 * Lists the categories a diagnostic report can be filed under, including three kinds of layout
 * problem.
 */
package app.diagnostics

enum class DiagnosticCategory {
    EVENT,
    EXECUTE,
    INIT,
    FONT,
    VALIDATION,
    WEBVIEW,
    URL,
    LINK,
    VIEW,
    ERROR,
    LAYOUT_CUTOFF,
    LAYOUT_HIDDEN,
    LAYOUT_MISSIZED,
    NOT_INITIALIZED
}
