package com.valvirex.wallet.authentication.domain.session.access.model

/**
 * The tokens a refresh hands back, whatever kind of session was refreshed.
 */
data class RefreshTokenResponse(
    val accessToken: String,
    val refreshToken: String,
    val tokenType: String,
    val idToken: String?,
)
