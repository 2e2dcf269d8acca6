package placeorder

import annotations.SkipRefresh
import com.valvirex.velmedex.data.home.buy.checkout.review.model.CheckoutPlaceOrderResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface CheckoutPlaceOrderApi {

    /**
     * Places the order of the checkout the session holds; the body carries only what the order
     * still needs (CVV, device id, synthetic flag).
     */
    @POST("ux/mobile/v1/checkout/place-order")
    @SkipRefresh
    fun placeOrder(
        @Body body: CheckoutPlaceOrderRemoteSource.PlaceOrderBody,
        @HeaderMap headers: Map<String, String>
    ): Call<CheckoutPlaceOrderResponse>
}
