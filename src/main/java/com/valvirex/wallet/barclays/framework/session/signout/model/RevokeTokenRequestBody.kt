package com.valvirex.wallet.barclays.framework.session.signout.model

/**
 * Body of POST v1/barclays/revoke-token: the refresh token to revoke.
 */
data class RevokeTokenRequestBody(val refreshToken: String)
