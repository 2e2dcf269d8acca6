package offers

import com.valvirex.velmedex.domain.home.profile.wallet.offers.model.MultiTenderOffersModel
import retrofit2.Call
import retrofit2.http.GET

/**
 * The shopper's offers that can be used across tenders (shown in the wallet and the bag).
 */
interface MultiTenderOffersApi {
    @GET("ux/mobile/v1/user/offers")
    fun getOffers(): Call<List<MultiTenderOffersModel>>
}
