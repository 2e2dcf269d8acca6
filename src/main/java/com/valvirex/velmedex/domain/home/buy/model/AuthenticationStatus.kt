package com.valvirex.velmedex.domain.home.buy.model

/**
 * The shopper's authentication status as the server reports it (the bag keeps the last one).
 */
data class AuthenticationStatus(
    val status: String? = null,
)
