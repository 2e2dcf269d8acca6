package app.payments

import app.core.error.unknownErrorResult
import com.valvirex.velmedex.barclays.domain.card.payment.single.model.OneTimePaymentItemResponse
import com.valvirex.velmedex.barclays.domain.card.payment.single.model.OneTimePaymentRequest
import com.valvirex.velmedex.barclays.domain.utils.error.Error
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Submits a one-time payment. A payment the partner schedules comes back with its reference
 * number (SuccessResponse); one it holds for verification comes back with the verification
 * context id (NonSuccessResponse). An error answer or an unreadable body is an unknown error.
 */
class PaymentsRepositoryImpl(
    private val oneTimePaymentService: OneTimePaymentService
) : PaymentsRepository {

    override suspend fun submitOneTimePayment(
        accountId: String,
        paymentBody: OneTimePaymentRequest,
    ): Result<OneTimePaymentItemResponse, Error> = try {
        val data = oneTimePaymentService.submitOneTimePayment(accountId, paymentBody).body()?.data
        val details = data?.scheduledPaymentDetails
        val referenceNumber = details?.referenceNumber
        val amount = details?.amount
        when {
            data == null -> Failure(Error.Unknown())
            referenceNumber != null && amount != null -> Success(
                OneTimePaymentItemResponse.SuccessResponse(
                    referenceNumber,
                    details.projectedCreditDate.orEmpty(),
                    details.paymentDate.orEmpty(),
                    amount,
                    data.status
                )
            )
            else -> Success(OneTimePaymentItemResponse.NonSuccessResponse(details?.verificationContextId.orEmpty(), data.status))
        }
    } catch (e: IOException) {
        unknownErrorResult(e)
    } catch (e: CancellationException) {
        throw e
    } catch (e: RuntimeException) {
        unknownErrorResult(e)
    }
}
