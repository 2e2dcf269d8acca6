package checkout

import com.valvirex.velmedex.data.home.buy.checkout.model.CheckoutResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap

interface CheckoutApi {

    /**
     * The checkout of the session's bag; the service starts one when none is open.
     */
    @GET("ux/mobile/v1/checkout")
    fun getCheckout(@HeaderMap headers: Map<String, String>): Call<CheckoutResponse>
}
