package app.barclays.repository

import cards.CardSummarySource
import com.valvirex.velmedex.barclays.domain.card.model.BarclaysCardState
import com.valvirex.velmedex.barclays.domain.utils.error.Error
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import cardsummary2.CardSummaryRepository as CardSummaryStoreRepository

/**
 * The card summary source as CardSummaryStore uses it: fetched cards, with the cached ones as the
 * fallback list. A card id not in the cache throws.
 */
class CardSummaryRepository(private val cardSummarySource: CardSummarySource) : CardSummaryStoreRepository {

    override suspend fun getCard(cardId: String): BarclaysCardState =
        cardSummarySource.getCard(cardId) ?: throw NoSuchElementException("No cached card $cardId")

    override suspend fun getCards(): List<BarclaysCardState> = cardSummarySource.getLocalCards()

    override suspend fun fetchCards(sessionId: String, clientToken: String): Result<List<BarclaysCardState>, Error> =
        cardSummarySource.fetchCardSummaries(sessionId, clientToken)
}
