/*
 * Retrofit declarations for the two partner bank POST endpoints used by
 * CardProvisioningRepository: provisioning a wallet and checking an account's wallet eligibility.
 * Each method returns an unexecuted Call, which the repository runs itself.
 */
package card.provisioning

import com.valvirex.velmedex.barclays.data.card.provisioning.model.CardEligibilityResponse
import com.valvirex.velmedex.barclays.data.card.provisioning.model.CardProvisioningRequest
import com.valvirex.velmedex.barclays.data.card.provisioning.model.CardProvisioningResponse
import com.valvirex.velmedex.barclays.data.card.provisioning.model.EligibilityStatusRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface CardProvisioningService {
    @POST("v1/partnerbank/wallets/provision")
    fun provision(@Body requestBody: CardProvisioningRequest): Call<CardProvisioningResponse>

    /**
     * The Kotlin parameter is named customerId but fills the {accountId} path segment; the
     * repository passes its accountId here.
     */
    @POST("v1/partnerbank/accounts/{accountId}/wallets/eligibility")
    fun checkEligibility(
        @Path("accountId") customerId: String,
        @Body requestBody: EligibilityStatusRequest
    ): Call<CardEligibilityResponse>
}
