package com.valvirex.wallet.authentication.domain.model

/**
 * One step of the sign-in flow as the authorize and flow endpoints report it: the flow id, its
 * status (e.g. USERNAME_PASSWORD_REQUIRED, COMPLETED) and, once completed, the code and state.
 */
data class PingResultInfo(
    val id: String,
    val status: String,
    val authorizeResponse: AuthorizeResponse = AuthorizeResponse(),
) {
    data class AuthorizeResponse(val code: String = "", val state: String = "")
}
