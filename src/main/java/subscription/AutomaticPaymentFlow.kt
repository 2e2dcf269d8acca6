/*
 * Wraps the three repository operations on automatic payment subscriptions in cold flows. Each
 * method builds the same chain: a flow block calls the repository once and emits its Result, catch
 * turns any thrown exception into a Failure, and flowOn moves that upstream work onto the injected
 * dispatcher. No state is shared between calls, and each collection repeats the repository call.
 */
package subscription

import com.valvirex.velmedex.barclays.domain.card.payment.automatic.model.CreateSubscriptionRequest
import com.valvirex.velmedex.barclays.domain.card.payment.automatic.model.CreateSubscriptionResponse
import com.valvirex.velmedex.barclays.domain.card.payment.automatic.model.ModifySubscriptionRequest
import com.valvirex.velmedex.barclays.domain.card.payment.automatic.model.ModifySubscriptionResponse
import com.valvirex.velmedex.barclays.domain.card.payment.automatic.model.PaymentSubscriptionResponse

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.barclays.domain.utils.result.Success

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import com.valvirex.velmedex.barclays.domain.utils.error.Error

/**
 * The dispatcher defaults to Dispatchers.IO; passing another one changes where the repository
 * calls and the catch handlers run.
 */
class AutomaticPaymentFlow(
    private val automaticPaymentRepository: AutomaticPaymentRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    fun createSubscriptionFlow(
        accountId: String,
        request: CreateSubscriptionRequest
    ): Flow<Result<CreateSubscriptionResponse, Error>> {
        // Nothing runs until the flow is collected, and each collector triggers its own
        // createSubscription call.
        return flow {
            automaticPaymentRepository.createSubscription(
                accountId, request
            ).run {
                // A Success is rebuilt around the same value, while a Failure is emitted unchanged
                // with its original Error.
                if (this is Success) {
                    emit(Success(this.value))
                } else if (this is Failure) {
                    emit(this)
                }
            }
        }.catch { emit(Failure(Error.Unknown(it.message.toString()))) }
            .flowOn(dispatcher)
            .distinctUntilChanged()
    }

    fun getSubscriptionFlow(accountId: String): Flow<Result<PaymentSubscriptionResponse, Error>> {
        // An exception from getSubscriptions reaches catch, which emits Failure(Error.Unknown)
        // holding the message; a null message becomes the string "null" through toString.
        return flow {
            // getSubscriptions does not suspend, so it blocks whichever thread runs it; flowOn
            // puts that thread in the dispatcher, not the collector's context.
            automaticPaymentRepository.getSubscriptions(
                accountId
            ).run {
                if (this is Success) {
                    emit(Success(this.value))
                } else if (this is Failure) {
                    emit(this)
                }
            }
        }.catch { emit(Failure(Error.Unknown(it.message.toString()))) }
            .flowOn(dispatcher)
            .distinctUntilChanged()
    }

    fun modifySubscriptionFlow(
        accountId: String,
        subscriptionId: String,
        request: ModifySubscriptionRequest
    ): Flow<Result<ModifySubscriptionResponse, Error>> {
        // Because catch comes before flowOn, both the call and the exception mapping run on the
        // dispatcher.
        return flow {
            automaticPaymentRepository.modifySubscription(
                accountId, subscriptionId, request
            ).run {
                if (this is Success) {
                    emit(Success(this.value))
                } else if (this is Failure) {
                    emit(this)
                }
            }
        }.catch { emit(Failure(Error.Unknown(it.message.toString()))) }
            .flowOn(dispatcher)
            .distinctUntilChanged()
    }
}
