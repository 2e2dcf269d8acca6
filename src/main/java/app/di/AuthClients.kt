package app.di

import app.auth2.AuthState
import com.valvirex.velmedex.presentation.session.profile.signin.SessionDependencies

/**
 * The identity server's client id of the app. The server knows the app by one client id whatever
 * the sign-in state (the session screens' SessionDependencies use the same one).
 */
object AuthClients {
    fun clientIdFor(state: AuthState): String = SessionDependencies.CLIENT_ID
}
