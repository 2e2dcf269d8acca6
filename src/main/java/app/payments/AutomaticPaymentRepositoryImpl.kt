package app.payments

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
import java.io.IOException
import retrofit2.Response
import subscription.AutomaticPaymentRepository

/**
 * The account's autopay subscription on the card partner. An answer without a body (an error status,
 * e.g. no subscription yet) is an Unknown error carrying the status; a failed call carries its cause.
 */
class AutomaticPaymentRepositoryImpl(
    private val automaticPaymentService: AutomaticPaymentService
) : AutomaticPaymentRepository {

    override fun getSubscriptions(accountId: String): Result<PaymentSubscriptionResponse, Error> =
        call { automaticPaymentService.getSubscriptions(accountId).execute() }

    override suspend fun modifySubscription(
        accountId: String,
        subscriptionId: String,
        modifySubscriptionRequest: ModifySubscriptionRequest
    ): Result<ModifySubscriptionResponse, Error> =
        call { automaticPaymentService.modifySubscription(accountId, subscriptionId, modifySubscriptionRequest) }

    override suspend fun createSubscription(
        accountId: String,
        createSubscriptionRequest: CreateSubscriptionRequest
    ): Result<CreateSubscriptionResponse, Error> =
        call { automaticPaymentService.createSubscription(accountId, createSubscriptionRequest) }

    private inline fun <T> call(request: () -> Response<T>): Result<T, Error> = try {
        val response = request()
        response.body()?.let { Success(it) } ?: Failure(Error.Unknown(response.message().ifEmpty { "HTTP " + response.code() }, response.code()))
    } catch (e: IOException) {
        unknownErrorResult(e)
    } catch (e: RuntimeException) {
        unknownErrorResult(e)
    }
}
