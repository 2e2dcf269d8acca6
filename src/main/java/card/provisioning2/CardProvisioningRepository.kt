/*
 * Defines the suspending data-source contract for card provisioning: one call checks an account's
 * eligibility from a request body, the other submits a provisioning request and yields a list of
 * responses, and each returns a Result holding either the value or an Error.
 */
package card.provisioning2

import com.valvirex.velmedex.barclays.data.card.provisioning.model.CardProvisioningDataResponse
import com.valvirex.velmedex.barclays.data.card.provisioning.model.CardProvisioningRequest
import com.valvirex.velmedex.barclays.data.card.provisioning.model.EligibilityStatusRequest
import com.valvirex.velmedex.barclays.domain.card.provisioning.model.EligibilityStatus
import com.valvirex.velmedex.barclays.domain.utils.error.Error
import com.valvirex.velmedex.barclays.domain.utils.result.Result

interface CardProvisioningRepository {
    suspend fun getEligibilityStatus(
        accountId: String,
        requestBody: EligibilityStatusRequest
    ): Result<EligibilityStatus, Error>

    suspend fun requestProvisionWallet(
        requestBody: CardProvisioningRequest
    ): Result<List<CardProvisioningDataResponse>, Error>
}
