/*
 * Carries only an access token and its expiresIn value, without refresh or ID tokens.
 */
package com.valvirex.velmedex.barclays.domain.session.model

import androidx.annotation.Keep

@Keep
data class BarclaysRefreshToken(
    val accessToken: String,
    val expiresIn: Int
)
