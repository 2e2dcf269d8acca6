package com.valvirex.wallet.barclays.framework.session.token.model

import androidx.annotation.Keep
import ie0.c_2

@Keep
data class AuthTokenRequestBody(
    val code: String,
    @c_2("redirect_uri")
    val redirectUri: String,
    @c_2("grant_type")
    val grantType: String,
    val scope: String,
)
