package com.valvirex.wallet.authentication.framework.token.model

import com.google.gson.annotations.SerializedName

/**
 * The token endpoint's answer.
 */
data class TokenResponse(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("refresh_token") val refreshToken: String,
    @SerializedName("token_type") val tokenType: String,
    @SerializedName("id_token") val idToken: String,
    @SerializedName("expires_in") val expiresIn: Long,
)
