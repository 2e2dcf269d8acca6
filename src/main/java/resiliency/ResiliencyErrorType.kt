/*
 * Lists three error categories: poor connection, server error and cancelled authorization.
 */
package resiliency

enum class ResiliencyErrorType {
    POOR_CONNECTION,
    SERVER_ERROR,
    AUTHORIZATION_CANCELLED
}
