/*
 * The two auth states, mapped to AuthenticationState by toAuthenticationState.
 */
package app.auth.flow

public enum class AuthState {
    LoggedIn,
    Remembered
}
