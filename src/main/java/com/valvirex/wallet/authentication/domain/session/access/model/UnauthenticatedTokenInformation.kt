package com.valvirex.wallet.authentication.domain.session.access.model

/**
 * The tokens of a guest session; the id token may be absent.
 */
data class UnauthenticatedTokenInformation(
    val accessToken: String,
    val refreshToken: String,
    val tokenType: String,
    val idToken: String?,
    val expiresIn: Long,
)
