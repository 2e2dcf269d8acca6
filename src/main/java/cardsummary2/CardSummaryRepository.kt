package cardsummary2

import com.valvirex.wallet.barclays.domain.card.model.BarclaysCardState
import com.valvirex.wallet.barclays.domain.utils.error.Error
import h40.Result

interface CardSummaryRepository {

    suspend fun getCard(cardId: String): BarclaysCardState

    /**
     * CardSummaryStore uses this as the fallback list when fetchCards returns a Failure.
     */
    suspend fun getCards(): List<BarclaysCardState>

    suspend fun fetchCards(
        sessionId: String,
        clientToken: String
    ): Result<List<BarclaysCardState>, Error>
}
