/*
 * Wraps CardSummaryData under a single non-null property named data.
 */
package com.valvirex.velmedex.barclays.data.card.summary.model

import androidx.annotation.Keep

@Keep
data class CardSummaryResponse(
    val data: CardSummaryData
)
