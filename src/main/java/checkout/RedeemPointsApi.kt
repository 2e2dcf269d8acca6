/*
 * Applies or cancels points redemption on a single path: a POST with a body applies it, and a
 * DELETE with no body removes it.
 */
package checkout

import com.valvirex.velmedex.data.home.buy.checkout.model.CheckoutResponse
import com.valvirex.velmedex.domain.home.buy.checkout.model.RedeemPoints
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface RedeemPointsApi {

    /**
     * JvmSuppressWildcards keeps the header map's value type as plain Object in the Java
     * signature, rather than a wildcard, when Retrofit reads it.
     */
    @POST("ux/mobile/v1/checkout/points")
    @JvmSuppressWildcards
    fun redeemPoints(@Body redeemPointsBody: RedeemPoints, @HeaderMap headers: Map<String, Any>): Call<CheckoutResponse>

    @DELETE("ux/mobile/v1/checkout/points")
    @JvmSuppressWildcards
    fun removePoints(@HeaderMap headers: Map<String, Any>): Call<CheckoutResponse>
}
