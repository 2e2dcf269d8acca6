/*
 * Holds the SummaryInfo entries as a non-null list, which may be empty.
 */
package com.valvirex.velmedex.barclays.data.card.summary.model

import androidx.annotation.Keep

@Keep
data class CardSummaryData(
    val summaryInfo: List<SummaryInfo>
)
