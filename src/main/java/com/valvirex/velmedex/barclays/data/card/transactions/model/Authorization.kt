/*
 * Wraps a single authorization entry around its details object.
 */
package com.valvirex.velmedex.barclays.data.card.transactions.model

import androidx.annotation.Keep

@Keep
data class Authorization(
    val authTransInfo: AuthTransInfo
)
