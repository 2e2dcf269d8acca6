/*
 * Pairs an id string with a type string; both are required.
 */
package com.valvirex.velmedex.barclays.domain.card.payment.options.model

import androidx.annotation.Keep

@Keep
data class SsoIdentifier(
    val id: String,
    val type: String
)
