package com.valvirex.wallet.authentication.domain.signin.authorizationcode.model

/**
 * The code and state read from the sign-in redirect.
 */
data class AuthorizationCode(val code: String, val state: String)
