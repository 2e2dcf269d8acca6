/*
 * Wraps the card-adding repository call in a cold flow that emits a single result. The string
 * token is packed into an AddCardDataRequest. A repository failure is forwarded unchanged, and
 * success is reduced to Success(Unit). Exceptions thrown by the call become an unknown failure,
 * and the work runs on the injected dispatcher, which is IO by default.
 */
package app.card.addcard

import com.valvirex.wallet.barclays.domain.card.loyalty.model.AddCardDataRequest
import com.valvirex.velmedex.barclays.domain.utils.error.Error
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn

class AddCardUseCase(
    private val addBarclaysCardRepository: AddCardRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * Nothing runs until the returned flow is collected, and each new collection calls the
     * repository again.
     */
    fun addCard(
        request: String
    ): Flow<Result<Unit, Error>> = flow<Result<Unit, Error>> {
        when (val result = addBarclaysCardRepository.addCard(
            AddCardDataRequest(
                token = request
            )
        )) {
            is Success -> {
                result.data
                emit(Success(Unit))
            }

            is Failure -> {
                emit(result)
            }
        }
    }.catch {
        // Any exception thrown upstream is reported as an unknown error.
        emit(Failure(Error.Unknown()))
    }.flowOn(dispatcher).distinctUntilChanged()
}
