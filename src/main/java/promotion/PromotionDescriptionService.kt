/*
 * Declares the Retrofit GET for one promotion, with promoId filling the {id} path segment;
 * PromotionDescriptionRepository executes the returned call.
 */
package promotion

import annotations.SkipRefresh
import com.valvirex.velmedex.domain.home.buy.rewards.model.PromotionDescriptionResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface PromotionDescriptionService {
    @GET("ux/mobile/v1/promotions/{id}")
    @SkipRefresh
    fun getPromotionDescription(@Path("id") promoId: String): Call<PromotionDescriptionResponse>
}
