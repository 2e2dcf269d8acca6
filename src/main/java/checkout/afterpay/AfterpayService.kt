/*
 * Declares the Retrofit POST endpoint for the Afterpay checkout token, sending caller-supplied
 * headers and returning a Call of AfterpayUrlToken.
 */
package checkout.afterpay

import annotations.SkipRefresh
import com.valvirex.velmedex.domain.home.buy.checkout.model.AfterpayUrlToken
import retrofit2.Call
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface AfterpayService {
    @POST("ux/mobile/v1/checkout/afterpay")
    @SkipRefresh
    fun requestRedirectUrlToken(
        @HeaderMap headers: Map<String, String>
    ): Call<AfterpayUrlToken>
}
