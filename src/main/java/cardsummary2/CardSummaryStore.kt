/*
 * Wraps repository calls in cold flows that run on an injected dispatcher, IO by default.
 * fetchCardList runs the remote fetch, and any failure, including an exception caught as
 * Error.Unknown, switches to the repository's full card list. The last result collected becomes
 * the returned list, or null. getCardFlow emits one card by id.
 */
package cardsummary2

import com.valvirex.velmedex.barclays.domain.card.model.BarclaysCardState
import com.valvirex.velmedex.barclays.domain.utils.error.Error
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

class CardSummaryStore(
    private val cardSummaryRepository: CardSummaryRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    private fun fetchCardsFlow(
        sessionId: String,
        gapToken: String,
    ): Flow<Result<List<BarclaysCardState>, Error>> {
        // The catch is placed after the builder, so an exception from fetchCards becomes a Failure
        // holding the message text; a null message becomes the string "null".
        return flow {
            // The gapToken argument is passed as the repository's clientToken.
            val response = cardSummaryRepository.fetchCards(sessionId, gapToken)
            emit(
                when (response) {
                    is Success -> Success<List<BarclaysCardState>>(response.value)
                    is Failure -> response
                }
            )
        }.catch { e ->
            emit(Failure<Error>(Error.Unknown(e.message.toString())))
        }.flowOn(dispatcher).distinctUntilChanged()
    }

    private fun loadAllCardsFlow(): Flow<Result<List<BarclaysCardState>, Error>> {
        return flow<Result<List<BarclaysCardState>, Error>> {
            val response = cardSummaryRepository.getCards()
            emit(Success(response))
        }.catch { e ->
            emit(Failure<Error>(Error.Unknown(e.message.toString())))
        }.flowOn(dispatcher).distinctUntilChanged()
    }

    // On failure, fall back to the repository's card list.
    private fun toCardsFlow(
        response: Result<List<BarclaysCardState>, Error>
    ): Flow<Result<List<BarclaysCardState>, Error>> {
        return when (response) {
            is Success -> {
                // The same Success is re-emitted unchanged.
                flowOf(response)
            }

            is Failure -> {
                // If getCards also throws, its own catch emits a second Failure, so fetchCardList
                // returns null.
                loadAllCardsFlow()
            }
        }
    }

    fun getCardFlow(
        cardId: String
    ): Flow<BarclaysCardState> = flow {
        // Unlike the list flows, this one has no catch, so a getCard exception reaches the
        // collector.
        val response = cardSummaryRepository.getCard(cardId)
        emit(response)
    }.flowOn(dispatcher).distinctUntilChanged()

    suspend fun fetchCardList(
        sessionId: String,
        gapToken: String
    ): List<BarclaysCardState>? {
        var fetchedCardList: List<BarclaysCardState>? = null
        // Each flow here emits one value, so collect runs once with either the fetched list or the
        // fallback result.
        fetchCardsFlow(sessionId, gapToken).flatMapConcat { cards ->
            toCardsFlow(cards)
        }.collect {
            when (it) {
                is Success -> {
                    fetchedCardList = it.value
                }

                is Failure -> {
                    fetchedCardList = null
                }
            }

        }
        return fetchedCardList
    }

}
