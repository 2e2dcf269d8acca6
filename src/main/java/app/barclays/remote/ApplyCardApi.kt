/*
 * Runs the card partner's pre-apply and add-card calls on OffersApi and hands back the raw
 * Retrofit Response.
 */
package app.barclays.remote

import app.barclays.config.EnvironmentConfig
import com.valvirex.wallet.barclays.domain.card.loyalty.model.AddCardDataRequest
import com.valvirex.wallet.barclays.domain.card.loyalty.model.PreApplyDataResponse
import offers.OffersApi
import retrofit2.Response

/** The card partner's apply calls on the module's offers API, for one environment. */
class ApplyCardApi(
    private val offersApi: OffersApi,
    private val environmentConfig: EnvironmentConfig
) {
    /**
     * The body pairs the caller's source type and site code with the configured environment's
     * name; execute() blocks the calling thread until the answer arrives.
     */
    fun preApply(sourceType: String, siteCode: String): Response<PreApplyDataResponse> =
        offersApi.preApply(PreApplyRequest(sourceType, siteCode, environmentConfig.environmentName)).execute()

    fun addCard(request: AddCardDataRequest): Response<Unit> = offersApi.addCard(request).execute()
}
