/*
 * Pair of Int bounds; nothing here checks that minimum stays at or below maximum.
 */
package com.valvirex.velmedex.barclays.app.presentation.card.payment.automatic.model

import androidx.annotation.Keep

@Keep
data class CustomRange(
    val minimum: Int,
    val maximum: Int
)
