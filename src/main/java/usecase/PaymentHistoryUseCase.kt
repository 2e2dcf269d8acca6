/*
 * Turns the repository's payment history lookup into a cold flow. On each collection it calls the
 * repository for the given account and emits the one Result it returns, running on the dispatcher
 * passed in (IO by default).
 */
package usecase

import com.valvirex.velmedex.barclays.domain.card.payment.history.model.PaymentHistoryResponse
import com.valvirex.velmedex.barclays.domain.utils.error.Error
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import repository.PaymentHistoryRepository

/**
 * Loads the card account's payment history once per collection, off the main thread.
 */
class PaymentHistoryUseCase(
    private val repository: PaymentHistoryRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * Nothing is cached: two collectors make two repository calls, and flowOn leaves the collector
     * on its own context.
     */
    fun getPaymentHistory(accountId: String): Flow<Result<PaymentHistoryResponse, Error>> =
        flow { emit(repository.getPaymentHistory(accountId)) }.flowOn(dispatcher)
}
