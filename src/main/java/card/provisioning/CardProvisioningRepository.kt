/*
 * Sends card provisioning and eligibility requests to the partner bank API and converts each
 * outcome into a Result with the domain Error type. Both methods build a Retrofit Call from
 * CardProvisioningService, run it synchronously and map a present body to Success. A null body
 * becomes Error.Unknown without a cause, while an IOException or RuntimeException becomes
 * Error.Unknown carrying the exception through unknownErrorResult.
 */
package card.provisioning

import app.core.error.unknownErrorResult
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.barclays.data.card.provisioning.model.CardProvisioningDataResponse
import com.valvirex.velmedex.barclays.data.card.provisioning.model.CardProvisioningRequest
import com.valvirex.velmedex.barclays.data.card.provisioning.model.EligibilityStatusRequest
import com.valvirex.velmedex.barclays.domain.card.provisioning.model.EligibilityStatus
import com.valvirex.velmedex.barclays.domain.utils.error.Error
import wallet.provisioning.mapping.CardProvisioningMapper
import card.provisioning2.CardProvisioningRepository as CardProvisioningContract
import java.io.IOException

class CardProvisioningRepository(
    private val cardProvisioningService: CardProvisioningService,
    private val dataDigitalWalletItemDataMapper: CardProvisioningMapper
) :
    CardProvisioningContract {

    override suspend fun requestProvisionWallet(requestBody: CardProvisioningRequest): Result<List<CardProvisioningDataResponse>, Error> {
        val call = cardProvisioningService.provision(requestBody)
        return try {
            // The whole provisioning response goes to the mapper's copyData, whose list is
            // returned in Success.
            call.execute().body()?.let { jwtTokenModel ->
                Success(dataDigitalWalletItemDataMapper.copyData(jwtTokenModel))
            } ?: Failure(Error.Unknown())
        } catch (exception: IOException) {
            unknownErrorResult(exception)
        } catch (exception: RuntimeException) {
            unknownErrorResult(exception)
        }
    }

    override suspend fun getEligibilityStatus(
        accountId: String,
        requestBody: EligibilityStatusRequest
    ): Result<EligibilityStatus, Error> {
        val call = cardProvisioningService.checkEligibility(accountId, requestBody)
        return try {
            // Only advice, eligibilityToken and reason are copied from the response's data object
            // into the domain EligibilityStatus.
            call.execute().body()?.let { response ->
                Success(
                    EligibilityStatus(
                        advice = response.data.advice,
                        eligibilityToken = response.data.eligibilityToken,
                        reason = response.data.reason
                    )
                )
            } ?: Failure(Error.Unknown())
        } catch (exception: IOException) {
            unknownErrorResult(exception)
        } catch (exception: RuntimeException) {
            // Exceptions outside IOException and RuntimeException are not caught and reach the
            // caller.
            unknownErrorResult(exception)
        }
    }
}
