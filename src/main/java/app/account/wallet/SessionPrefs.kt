/*
 * Declares getter and setter pairs for a logged-in flag, a token string, a remember-me flag, a
 * biometric flag and a user id string.
 */
package app.account.wallet

interface SessionPrefs {
    fun setLoggedIn(loggedIn: Boolean)
    fun isLoggedIn(): Boolean

    fun setToken(state: String)
    fun getToken(): String

    fun setRememberMe(isRemember: Boolean)
    fun isRememberMe(): Boolean

    fun isBiometricEnabled(): Boolean
    fun setBiometricEnabled(enabled: Boolean)

    fun getUserId(): String
    fun setUserId(state: String)

}
