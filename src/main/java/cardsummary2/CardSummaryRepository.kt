/*
 * Declares the card source the store uses: lookup of one card by id, of all cards, and a
 * session-and-token fetch that yields a Result.
 */
package cardsummary2

import com.valvirex.velmedex.barclays.domain.card.model.BarclaysCardState
import com.valvirex.velmedex.barclays.domain.utils.error.Error
import com.valvirex.velmedex.barclays.domain.utils.result.Result

interface CardSummaryRepository {

    suspend fun getCard(cardId: String): BarclaysCardState

    suspend fun getCards(): List<BarclaysCardState>

    suspend fun fetchCards(
        sessionId: String,
        clientToken: String
    ): Result<List<BarclaysCardState>, Error>
}
