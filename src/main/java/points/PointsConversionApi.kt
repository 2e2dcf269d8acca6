package points

import com.valvirex.velmedex.domain.home.profile.wallet.model.WalletResponse
import com.valvirex.velmedex.domain.home.shared.rewards.model.ConversionListItems
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Loyalty points conversions: what a number of points is worth (discount ratio or charities), and
 * the wallet of a loyalty code.
 */
interface PointsConversionApi {

    @GET("ux/mobile/v1/loyalty/conversions/{type}")
    fun getConversionList(
        @Path("type") type: String,
        @Query("points") currentPoints: Int,
        @Query("subtotal") subtotal: Double?,
        @HeaderMap headers: Map<String, String>,
    ): Call<ConversionListItems>

    @GET("ux/mobile/v1/loyalty/wallet/{code}")
    fun getWallet(
        @Path("code") code: String,
        @HeaderMap headers: Map<String, String>,
    ): Call<WalletResponse>
}
