package com.valvirex.velmedex.domain.session.shared.signin.model

/**
 * The web sign-in page to load: its address and the guest headers to send with it.
 */
data class SignInUrl(
    val url: String,
    val headers: Map<String, String>
)
