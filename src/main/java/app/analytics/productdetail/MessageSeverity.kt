/*
 * Lists two message severity levels, error and warning.
 */
package app.analytics.productdetail

enum class MessageSeverity {
    ERROR,
    WARNING
}
