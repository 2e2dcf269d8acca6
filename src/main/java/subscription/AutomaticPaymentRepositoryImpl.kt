/*
 * Turns the autopay service's Retrofit responses into Result values. Each of the three overrides
 * hands its call to answer, which returns Success only when the status is successful and a body
 * came back. Any other response becomes a Failure. I/O and runtime exceptions go through
 * unknownErrorResult, while coroutine cancellation is rethrown.
 */
package subscription

import app.core.error.unknownErrorResult
import com.valvirex.velmedex.barclays.domain.card.payment.automatic.model.CreateSubscriptionRequest
import com.valvirex.velmedex.barclays.domain.card.payment.automatic.model.CreateSubscriptionResponse
import com.valvirex.velmedex.barclays.domain.card.payment.automatic.model.ModifySubscriptionRequest
import com.valvirex.velmedex.barclays.domain.card.payment.automatic.model.ModifySubscriptionResponse
import com.valvirex.velmedex.barclays.domain.card.payment.automatic.model.PaymentSubscriptionResponse
import com.valvirex.velmedex.barclays.domain.utils.error.Error
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import retrofit2.Response
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

/**
 * The autopay calls over [AutomaticPaymentService]. An error answer is an unknown error with the
 * HTTP status as its code (404: the account has no autopay); a failed call one with code -1.
 */
class AutomaticPaymentRepositoryImpl(
    private val service: AutomaticPaymentService
) : AutomaticPaymentRepository {

    /**
     * The service returns a Call here, so execute runs the request on the calling thread rather
     * than suspending.
     */
    override fun getSubscriptions(accountId: String): Result<PaymentSubscriptionResponse, Error> =
        answer { service.getSubscriptions(accountId).execute() }

    override suspend fun modifySubscription(
        accountId: String,
        subscriptionId: String,
        modifySubscriptionRequest: ModifySubscriptionRequest
    ): Result<ModifySubscriptionResponse, Error> =
        answer { service.modifySubscription(accountId, subscriptionId, modifySubscriptionRequest) }

    override suspend fun createSubscription(
        accountId: String,
        createSubscriptionRequest: CreateSubscriptionRequest
    ): Result<CreateSubscriptionResponse, Error> =
        answer { service.createSubscription(accountId, createSubscriptionRequest) }

    /**
     * The function is inline so that the suspend overrides can pass lambdas that call the
     * service's suspend functions.
     */
    private inline fun <T> answer(call: () -> Response<T>): Result<T, Error> = try {
        val response = call()
        val body = response.body()
        // A successful status with no body, such as 204, still becomes a Failure that carries the
        // response's message and code.
        if (response.isSuccessful && body != null) Success(body) else Failure(Error.Unknown(response.message(), response.code()))
    } catch (e: IOException) {
        unknownErrorResult(e)
    } catch (e: CancellationException) {
        // CancellationException is a RuntimeException, so it must be caught before the
        // RuntimeException branch. Otherwise a cancelled coroutine would come back as a Failure
        // instead of stopping.
        throw e
    } catch (e: RuntimeException) {
        unknownErrorResult(e)
    }
}
