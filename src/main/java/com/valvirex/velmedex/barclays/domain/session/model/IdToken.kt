/*
 * Holds ID-token fields; the first nine are nullable but have no defaults, so every caller must
 * pass them explicitly.
 */
package com.valvirex.velmedex.barclays.domain.session.model

import androidx.annotation.Keep

/**
 * Omitted later fields take defaults: both reset flags become false and the five remaining strings
 * become null.
 */
@Keep
data class IdToken(
    val first_name: String?,
    val last_name: String?,
    val aud: String?,
    val sub: String?,
    val iss: String?,
    val jti: String?,
    val iat: Long?,
    val exp: Long?,
    val oAuthEnv: String?,
    val email: String? = null,
    val user_type: String? = null,
    val shouldResetPassword: Boolean = false,
    val mustResetPassword: Boolean = false,
    val piSri: String? = null,
    val sessionId: String? = null,
    val ssub: String? = null
)
