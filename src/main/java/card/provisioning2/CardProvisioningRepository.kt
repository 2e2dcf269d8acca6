package card.provisioning2

import com.valvirex.wallet.barclays.data.card.provisioning.model.CardProvisioningDataResponse
import com.valvirex.wallet.barclays.data.card.provisioning.model.CardProvisioningRequest
import com.valvirex.wallet.barclays.data.card.provisioning.model.EligibilityStatusRequest
import com.valvirex.wallet.barclays.domain.card.provisioning.model.EligibilityStatus
import com.valvirex.wallet.barclays.domain.utils.error.Error
import result.Result

/**
 * Both calls return their outcome as a Result. Callers in the use case still catch anything
 * thrown.
 */
interface CardProvisioningRepository {
    suspend fun getEligibilityStatus(
        accountId: String,
        requestBody: EligibilityStatusRequest
    ): Result<EligibilityStatus, Error>

    suspend fun requestProvisionWallet(
        requestBody: CardProvisioningRequest
    ): Result<List<CardProvisioningDataResponse>, Error>
}
