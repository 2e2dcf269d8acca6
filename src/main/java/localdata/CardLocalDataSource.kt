package localdata

import com.valvirex.velmedex.barclays.data.card.summary.model.CardSummaryResponse
import com.valvirex.velmedex.barclays.domain.card.model.BarclaysCardState

/**
 * The store cards cached on the device from the card partner's accounts summary.
 */
interface CardLocalDataSource {
    suspend fun getLocalCards(): List<BarclaysCardState>

    suspend fun getCard(cardId: String): BarclaysCardState?

    suspend fun clearCards()

    suspend fun cacheCardSummary(cardSummary: CardSummaryResponse)
}
