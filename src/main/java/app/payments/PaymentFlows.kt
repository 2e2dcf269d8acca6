/*
 * Turns repository calls for payment options, the external-account SSO link and one-time payment
 * submission into cold flows that each emit a single Result. Each flow calls its repository, keeps
 * a Failure as it is and wraps success data in a new Success. Any exception thrown upstream
 * becomes a Failure holding Error.Unknown with code -1 and the exception itself. The repository
 * call and the catch handler both run on the injected dispatcher.
 */
package app.payments

import com.valvirex.velmedex.barclays.domain.card.payment.options.model.PaymentOptionsResponse
import com.valvirex.wallet.barclays.domain.card.payment.options.model.SsoActivityType
import com.valvirex.velmedex.barclays.domain.card.payment.single.model.OneTimePaymentItemResponse
import com.valvirex.velmedex.barclays.domain.card.payment.single.model.OneTimePaymentRequest
import com.valvirex.velmedex.barclays.domain.utils.error.Error
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.sso.payment.PaymentOptionsRepository
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.barclays.domain.utils.result.Success

class PaymentFlows(
    private val paymentsRepository: PaymentsRepository,
    private val paymentOptionsRepository: PaymentOptionsRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    /**
     * A new repository call is made on each collection, because the flow is cold.
     */
    fun fetchSsoUrl(accountId: String): Flow<Result<String, Error>> {
        return flow {
                // The activity type is fixed to ADD_EXTERNAL_ACCOUNT. On success only
                // data.ssoRedirectUrl is kept, so the full response never reaches the caller.
                when (
                    val result =
                        paymentOptionsRepository.fetchSsoUrl(accountId, SsoActivityType.ADD_EXTERNAL_ACCOUNT)
                ) {
                    is Success -> emit(Success(result.value.data.ssoRedirectUrl))
                    is Failure -> emit(result)
                }
            }.catch { e ->
                emit(Failure(Error.Unknown(e.message.toString(), -1, e)))
            }.flowOn(dispatcher).distinctUntilChanged()
    }

    fun fetchPaymentOptions(accountId: String): Flow<Result<PaymentOptionsResponse, Error>> {
        return flow {
                // Success is rebuilt around the same value, and Failure is emitted unchanged. A
                // null exception message becomes the text "null" in Error.Unknown.
                when (val result = paymentOptionsRepository.fetchPaymentOptions(accountId)) {
                    is Success -> emit(Success(result.value))
                    is Failure -> emit(result)
                }
            }.catch { e ->
                emit(Failure(Error.Unknown(e.message.toString(), -1, e)))
            }.flowOn(dispatcher).distinctUntilChanged()
    }

    fun submitOneTimePayment(
        accountId: String,
        paymentBody: OneTimePaymentRequest,
    ): Flow<Result<OneTimePaymentItemResponse, Error>> {
        // The request is sent once per collection, so collecting twice submits the payment twice.
        return flow {
                when (val result = paymentsRepository.submitOneTimePayment(accountId, paymentBody)) {
                    is Success -> emit(Success(result.value))
                    is Failure -> emit(result)
                }
            }.catch { e ->
                emit(Failure(Error.Unknown(e.message.toString(), -1, e)))
            }.flowOn(dispatcher).distinctUntilChanged()
    }
}
