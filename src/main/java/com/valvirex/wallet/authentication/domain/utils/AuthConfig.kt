package com.valvirex.wallet.authentication.domain.utils

/**
 * The client settings the native sign-in sends to the identity server.
 */
data class AuthConfig(
    val clientId: String,
    val clientSecret: String,
    val scope: String,
    val state: String,
    val redirectUri: String,
    val clientVersion: String,
    val brandMarket: String,
)
