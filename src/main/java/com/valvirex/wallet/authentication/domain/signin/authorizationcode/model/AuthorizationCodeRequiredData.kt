package com.valvirex.wallet.authentication.domain.signin.authorizationcode.model

/**
 * What an authorization code request needs besides the PKCE values.
 */
data class AuthorizationCodeRequiredData(
    val clientId: String,
    val redirectUri: String,
    val brandMarket: String,
)
