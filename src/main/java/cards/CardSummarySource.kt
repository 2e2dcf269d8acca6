package cards

import com.valvirex.velmedex.barclays.domain.card.model.BarclaysCardState
import com.valvirex.velmedex.barclays.domain.utils.error.Error
import com.valvirex.velmedex.barclays.domain.utils.result.Result

/**
 * The store cards: fetched from the card partner (and cached), or read back from the cache.
 */
interface CardSummarySource {
    suspend fun getLocalCards(): List<BarclaysCardState>

    suspend fun fetchCardSummaries(sessionId: String, gapToken: String): Result<List<BarclaysCardState>, Error>

    suspend fun getCard(cardId: String): BarclaysCardState?
}
