/*
 * Bundles five required, non-null strings whose snake_case property names are kept exactly as
 * written.
 */
package com.valvirex.velmedex.barclays.domain.session.model

import androidx.annotation.Keep

@Keep
data class DataTokenBarclays(
    val client_id: String,
    val grant_type: String,
    val refresh_token: String,
    val client_assertion_type: String,
    val client_assertion: String
)
