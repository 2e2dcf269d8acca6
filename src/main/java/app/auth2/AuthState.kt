/*
 * Lists four authentication states, in declaration order from AUTHENTICATED to RECOGNIZED.
 */
package app.auth2

enum class AuthState {
    AUTHENTICATED,
    GUEST,
    ANONYMOUS,
    RECOGNIZED
}
