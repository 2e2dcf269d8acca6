package com.valvirex.wallet.authentication.domain.utils

/**
 * The identity environment the app signs in against.
 */
sealed class AuthenticationEnvironment {
    object Production : AuthenticationEnvironment()
    object Staging : AuthenticationEnvironment()
}
