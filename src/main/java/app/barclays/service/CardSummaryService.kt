package app.barclays.service

import android.content.Context
import com.valvirex.velmedex.barclays.domain.card.model.BarclaysCardState

/**
 * The card peek: the store cards of the card partner's signed-in customer, fetched and cached in
 * the card module's database (app.barclays.card.BarclaysCardRepository). setContext must be
 * called first.
 */
interface CardSummaryService {
    fun setContext(context: Context)

    suspend fun getCardSummaries(sessionId: String, gapToken: String): List<BarclaysCardState>?
}
