/*
 * Token request body that exchanges an authorization code, sent as Gson-serialized JSON.
 */
package com.valvirex.wallet.barclays.framework.session.token.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AuthTokenRequestBody(
    val code: String,
    @SerializedName("redirect_uri")
    val redirectUri: String,
    @SerializedName("grant_type")
    val grantType: String,
    val scope: String,
)
