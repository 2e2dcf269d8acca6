/*
 * Wraps a list of card states, empty by default; @Keep keeps shrinking from removing it.
 */
package com.valvirex.velmedex.presentation.home.shared.model

import androidx.annotation.Keep
import com.valvirex.velmedex.barclays.domain.card.model.BarclaysCardState

@Keep
data class BarclaysCardsModel(
    val cards: List<BarclaysCardState> = emptyList()
)
