/*
 * Declares the two draft-order POSTs. Each sends the draft as the JSON body with the given headers
 * and returns a Call for the checkout, which the caller runs.
 */
package checkout

import annotations.SkipRefresh
import com.valvirex.velmedex.data.home.buy.checkout.model.CheckoutResponse
import com.valvirex.velmedex.domain.home.buy.checkout.model.AfterpayDraftOrder
import com.valvirex.velmedex.domain.home.buy.checkout.model.PayPalDraftOrder
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface DraftOrderApi {

    /**
     * The headers map is sent as it is, so the caller decides which headers go out.
     */
    @POST("ux/mobile/v1/checkout/afterpay/draft-order")
    @SkipRefresh
    fun createAfterpayDraftOrder(@Body draftOrder: AfterpayDraftOrder, @HeaderMap headers: Map<String, String>): Call<CheckoutResponse>

    /**
     * This has the same form as the Afterpay call; only the path and the body type differ.
     */
    @POST("ux/mobile/v1/checkout/paypal/draft-order")
    @SkipRefresh
    fun createPayPalDraftOrder(@Body draftOrder: PayPalDraftOrder, @HeaderMap headers: Map<String, String>): Call<CheckoutResponse>
}
