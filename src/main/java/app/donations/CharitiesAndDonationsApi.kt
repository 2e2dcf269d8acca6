package app.donations

import com.valvirex.velmedex.domain.home.profile.wallet.donations.model.CharityOrganizationModel
import com.valvirex.velmedex.domain.home.profile.wallet.donations.model.DonatePointsBody
import com.valvirex.velmedex.domain.home.profile.wallet.model.WalletResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * Loyalty points donations: the charities the shopper can give points to, and a donation, which
 * answers the shopper's wallet after it.
 */
interface CharitiesAndDonationsApi {
    @GET("ux/mobile/v1/loyalty/charities")
    fun getCharityOrganizations(@HeaderMap headers: Map<String, String>): Call<List<CharityOrganizationModel>>

    @POST("ux/mobile/v1/loyalty/donations")
    fun donatePoints(@Body body: DonatePointsBody, @HeaderMap headers: Map<String, String>): Call<WalletResponse>
}
