package com.valvirex.wallet.authentication.domain.token.model

/**
 * The tokens of a signed-in session.
 */
data class TokenInformation(
    val accessToken: String,
    val refreshToken: String,
    val tokenType: String,
    val idToken: String,
)
