package com.valvirex.velmedex.domain.session.shared.signin.model

import com.valvirex.wallet.authentication.domain.utils.AuthenticationEnvironment

/**
 * What the web sign-in address is built from: the identity server's base address, the app's
 * client id, the address the server redirects back to, and the environment signed in to.
 */
data class SignInUrlRequiredData(
    val authBaseUrl: String,
    val clientId: String,
    val redirectUri: String,
    val authEnvironment: AuthenticationEnvironment,
)
