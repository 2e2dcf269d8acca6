/*
 * Implements CardSummarySource by fetching one customer's accounts summary and serving cards from
 * CardLocalDataSource. fetchCardSummaries reads the stored access token and customer id and calls
 * CardSummaryService. It replaces the cache with the response through cacheCardSummary, then
 * returns the cards read back from that cache, so a success holds local data rather than the raw
 * response. getLocalCards and getCard only read the cache.
 */
package card.summary.data

import app.core.error.unknownErrorResult
import app.storage.AccessTokenPreference
import cards.CardSummarySource
import com.valvirex.velmedex.barclays.data.card.summary.model.CardSummaryResponse
import com.valvirex.velmedex.barclays.domain.card.model.BarclaysCardState
import com.valvirex.velmedex.barclays.domain.utils.error.Error
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import localdata.CardLocalDataSource
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success

internal class CardSummaryRepository(
    private val cardSummaryService: CardSummaryService,
    private val accessTokenPreference: AccessTokenPreference,
    private val cardLocalDataSource: CardLocalDataSource
) : CardSummarySource {

    override suspend fun getLocalCards(): List<BarclaysCardState> {
        return cardLocalDataSource.getLocalCards()
    }

    override suspend fun fetchCardSummaries(
        sessionId: String,
        gapToken: String
    ): Result2<List<BarclaysCardState>, Error> {
        val token = accessTokenPreference.getAccessToken()
        val customerId = accessTokenPreference.getCustomerId()

        // If either value is null or empty, a failure is returned without any network call.
        return if (token.isNullOrEmpty() || customerId.isNullOrEmpty()) {
            Failure(Error.Unknown("No token or customer id found locally."))
        } else {
            val call = cardSummaryService.getAccountsSummary(customerId)
            try {
                // execute runs the request synchronously on the calling coroutine's thread, and a
                // non-2xx response has a null body that falls to the Failure below.
                val response = call.execute()
                val body = response.body()
                if (body != null) {
                    //cache the card summary response
                    cacheCardSummary(body)

                    val localCards = getLocalCards()
                    Success(localCards)
                } else {
                    Failure(Error.Unknown())
                }
            } catch (e: IOException) {
                unknownErrorResult(e)
            } catch (e: CancellationException) {
                throw e
            } catch (e: RuntimeException) {
                unknownErrorResult(e)
            }
        }
    }

    override suspend fun getCard(cardId: String): BarclaysCardState? {
        return cardLocalDataSource.getCard(cardId)
    }

    /**
     * Clears the cached cards and caches the card summary response.
     */
    suspend fun cacheCardSummary(cardDetail: CardSummaryResponse) {
        cardLocalDataSource.clearCards()
        cardLocalDataSource.cacheCardSummary(cardDetail)
    }
}
