/*
 * Pairs a CreditCardItem with a BarclaysCardState.GapIncCardDetail so both travel together as one
 * value.
 */
package com.valvirex.velmedex.barclays.app.presentation.card.summary.model

import androidx.annotation.Keep
import com.valvirex.velmedex.barclays.domain.card.model.BarclaysCardState

@Keep
data class CardSummaryInfo(
    val creditCardItem: CreditCardItem,
    val gapIncCardDetail: BarclaysCardState.GapIncCardDetail
)
