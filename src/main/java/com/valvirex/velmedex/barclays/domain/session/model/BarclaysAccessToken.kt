/*
 * Immutable token bundle whose five fields are all non-null, so none may be missing.
 */
package com.valvirex.velmedex.barclays.domain.session.model

import androidx.annotation.Keep

@Keep
data class BarclaysAccessToken(
    val accessToken: String,
    val tokenType: String,
    val idToken: String,
    val expiresIn: Int,
    val refreshToken: String
)
