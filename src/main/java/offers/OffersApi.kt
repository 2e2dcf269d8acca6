package offers

import app.barclays.remote.PreApplyRequest
import com.valvirex.wallet.barclays.domain.card.loyalty.model.AddCardDataRequest
import com.valvirex.wallet.barclays.domain.card.loyalty.model.PreApplyDataResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The card partner's card offers API, built by app.network.module.NetworkModule on its client:
 * the signed pre-apply session for the issuer's application form, and linking the approved card.
 */
interface OffersApi {
    @POST("v1/barclays/pre-apply")
    fun preApply(@Body body: PreApplyRequest): Call<PreApplyDataResponse>

    @POST("v1/barclays/cards")
    fun addCard(@Body body: AddCardDataRequest): Call<Unit>
}
