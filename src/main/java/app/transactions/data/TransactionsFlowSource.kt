package app.transactions.data

import com.valvirex.velmedex.barclays.app.presentation.card.transactions.model.TransactionUiModel.TransactionItemUiModel
import com.valvirex.velmedex.barclays.domain.utils.error.Error
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Outcome
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Wraps repository calls as cold flows; each new collection repeats the request, on IO unless
 * another dispatcher is given.
 */
class TransactionsFlowSource(
    private val transactionsRepository: TransactionsRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * Creates a Flow that emits transaction history data.
     *
     * This Flow will:
     * 1. Fetch transactions using [transactionsRepository]
     * 2. Emit the result as an [Outcome] containing either a list of [TransactionItemUiModel] or an [Error]
     * 3. Handle any unexpected errors
     * 4. Execute on the provided [dispatcher]
     * 5. Conflate emissions (only keeping the latest value if updates are faster than consumption)
     *
     * @param accountId The ID of the account
     * @return A Flow emitting [Outcome] containing either the transaction data or an error
     */
    fun getTransactionsFlow(
        accountId: String
    ): Flow<Outcome<List<TransactionItemUiModel>, Error>> = flow {
        // Each collection emits exactly one value, so the conflate at the end never drops
        // anything.
        val result = transactionsRepository.getTransactions(accountId)
        // Success is rebuilt around the same value; Failure is passed through unchanged. A thrown
        // exception becomes Unknown below, and a null message turns into the text "null".
        when (result) {
            is Success -> emit(Success(result.value))
            is Failure -> emit(result)
        }
    }.catch { error ->
        emit(Failure(Error.Unknown(error.message.toString(), -1, error)))
    }.flowOn(dispatcher)
        .conflate()

    /**
     * Same pipeline as above; keyword defaults to null and is forwarded unchanged.
     */
    fun getFilteredTransactionsFlow(
        accountId: String,
        fromDate: String,
        toDate: String,
        keyword: String? = null
    ): Flow<Outcome<List<TransactionItemUiModel>, Error>> = flow {
        val result = transactionsRepository.getFilteredTransactions(accountId, fromDate, toDate, keyword)
        when (result) {
            is Success -> emit(Success(result.value))
            is Failure -> emit(result)
        }
    }.catch { error ->
        emit(Failure(Error.Unknown(error.message.toString(), -1, error)))
    }.flowOn(dispatcher)
        .conflate()
}
