/*
 * Wraps the repository's two provisioning calls as cold flows that run on an injectable
 * dispatcher, which defaults to IO. Each collection makes one repository call and emits a single
 * Result: the success value rewrapped, the repository's failure passed through, or an
 * Error.Unknown with code -1 if the call throws. The eligibility path also builds its request from
 * plain arguments and logs a breadcrumb event for success and failure.
 */
package card.provisioning2

import com.valvirex.velmedex.barclays.data.card.provisioning.model.CardProvisioningDataResponse
import com.valvirex.velmedex.barclays.data.card.provisioning.model.CardProvisioningRequest
import com.valvirex.velmedex.barclays.data.card.provisioning.model.EligibilityStatusData
import com.valvirex.velmedex.barclays.data.card.provisioning.model.EligibilityStatusRequest
import com.valvirex.velmedex.barclays.data.card.provisioning.model.ProvisionType
import com.valvirex.velmedex.barclays.data.card.provisioning.model.ValidationData
import com.valvirex.velmedex.barclays.domain.card.provisioning.model.EligibilityStatus
import com.valvirex.wallet.barclays.domain.newrelic.events.impl.CardProvisioningBreadcrumbEvent
import com.valvirex.velmedex.barclays.domain.utils.error.Error
import events.LoggableEvent
import kotlinx.coroutines.flow.distinctUntilChanged
import logging.EventLogger
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class CardProvisioningUseCase(
    private val cardProvisioningRepository: CardProvisioningRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * Logs one breadcrumb through EventLogger with a fixed flow name and method label that name
     * the eligibility call; only getEligibilityStatus calls this.
     */
    private fun recordBreadcrumb(status: String, reason: String, throwable: Throwable? = null) {
        EventLogger.log(LoggableEvent(CardProvisioningBreadcrumbEvent(
            flow = "Barclays Eligibility",
            status = status,
            reason = reason,
            method = "CardProvisioningUseCase > getEligibilityStatus",
            throwable = throwable
        )))
    }

    fun getEligibilityStatus(
        type: ProvisionType,
        walletId: String,
        accountId: String,
        osVersion: String
    ): Flow<Result<EligibilityStatus, Error>> {
        // The request is built as soon as this method is called, so every collection of the
        // returned flow reuses the same body.
        val validationData = ValidationData(osVersion = osVersion)
        // The wallet id travels in the request body; accountId stays outside it (in the path).
        val attributes = EligibilityStatusData(
            provisionType = type.type,
            walletId = walletId,
            customValidationData = validationData
        )
        val request = EligibilityStatusRequest(data = attributes)

        return flow {
            // This runs on the dispatcher passed to flowOn, and each new collection repeats the
            // repository call.
            val result = cardProvisioningRepository.getEligibilityStatus(accountId, request)
            when (result) {
                is Success -> {
                    recordBreadcrumb(
                        status = "Success",
                        reason = "Eligibility status retrieved successfully"
                    )
                    emit(Success(result.value))
                }
                is Failure -> {
                    // The breadcrumb takes the failure's own message and throwable, so the logged
                    // reason matches the error the caller receives.
                    recordBreadcrumb(
                        status = "Failure",
                        reason = result.reason.message.toString(),
                        throwable = result.reason.throwable
                    )
                    emit(result)
                }
            }
        }.catch {
            // Only exceptions thrown above this point reach here, such as a throw from the
            // repository or from recordBreadcrumb before emit; the flow then ends with this
            // Failure, and no breadcrumb is logged for it.
            emit(Failure(Error.Unknown(message = it.message.toString(), errorCode = -1, throwable = it)))
        }.flowOn(dispatcher).distinctUntilChanged()
    }

    fun requestProvisionWallet(
        requestProvisionWallet: CardProvisioningRequest
    ): Flow<Result<List<CardProvisioningDataResponse>, Error>> {
        return flow {
            // Unlike the eligibility path, this path records no breadcrumb for either outcome.
            when(val result = cardProvisioningRepository.requestProvisionWallet(requestProvisionWallet)) {
                is Success -> emit(Success(result.value))
                is Failure -> emit(result)
            }
        }.catch {
            emit(Failure(Error.Unknown(message = it.message.toString(), errorCode = -1, throwable = it)))
        }.flowOn(dispatcher).distinctUntilChanged()
    }
}
