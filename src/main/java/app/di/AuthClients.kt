package app.di

import app.auth2.AuthState

/**
 * The identity server's client id of the app. The server knows the app by one client id whatever
 * the sign-in state (the session screens' SessionDependencies use the same one).
 */
object AuthClients {
    private const val CLIENT_ID = "velmedex-android"

    fun clientIdFor(state: AuthState): String = CLIENT_ID
}
