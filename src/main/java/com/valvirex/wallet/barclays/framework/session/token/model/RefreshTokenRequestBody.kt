/*
 * Token request body that renews a session with a refresh token.
 */
package com.valvirex.wallet.barclays.framework.session.token.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RefreshTokenRequestBody(
    @SerializedName("refresh_token")
    val refreshToken: String,
    @SerializedName("grant_type")
    val grantType: String,
)
