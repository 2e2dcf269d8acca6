/*
 * Declares setup from a Context and an environment, then maps an AuthState to an authentication
 * URL string.
 */
package app.authentication.sdk

import android.content.Context
import app.auth2.AuthState
import com.valvirex.wallet.authentication.domain.utils.AuthenticationEnvironment

interface AuthenticationInitializer{
    fun initialize(
        context: Context,
        authenticationEnvironment: AuthenticationEnvironment,
    )
    fun getAuthenticationUrl(authenticationType: AuthState): String
}
