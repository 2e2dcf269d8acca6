/*
 * Caches card summaries through the database's card DAO and reads them back as card states,
 * converting each row with CardDetailDataMapper in both directions.
 */
package app.barclays.local

import com.valvirex.velmedex.barclays.data.card.summary.model.CardSummaryResponse
import com.valvirex.velmedex.barclays.domain.card.model.BarclaysCardState
import com.valvirex.velmedex.barclays.framework.room.BarclaysDatabase
import com.valvirex.wallet.barclays.framework.room.mapper.CardDetailDataMapper
import localdata.CardLocalDataSource

/**
 * The store cards kept in the card module's database (table CardEntity), one row per account.
 */
class CardDetailLocalDataSource(
    database: BarclaysDatabase,
    private val dataMapper: CardDetailDataMapper
) : CardLocalDataSource {

    /**
     * Taken once from the database at construction and shared by every call.
     */
    private val cardDao = database.cardDao

    override suspend fun getLocalCards(): List<BarclaysCardState> =
        cardDao.getCards().map(dataMapper::toCardState)

    /**
     * An id with no stored row yields null instead of throwing.
     */
    override suspend fun getCard(cardId: String): BarclaysCardState? =
        cardDao.getCard(cardId)?.let(dataMapper::toCardState)

    override suspend fun clearCards() = cardDao.deleteAll()

    /**
     * Maps every summary entry to one entity and inserts them in a single call; rows already
     * stored are not cleared here.
     */
    override suspend fun cacheCardSummary(cardSummary: CardSummaryResponse) =
        cardDao.insertAll(cardSummary.data.summaryInfo.map(dataMapper::toEntity))
}
