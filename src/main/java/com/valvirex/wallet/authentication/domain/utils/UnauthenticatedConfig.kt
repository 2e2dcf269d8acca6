package com.valvirex.wallet.authentication.domain.utils

/**
 * The client settings for the guest (unauthenticated) token calls.
 */
data class UnauthenticatedConfig(
    val redirectUri: String,
    val clientVersion: String,
)
