/*
 * Declares the Retrofit calls that remove an adjustment by its code and apply a new one, both
 * answering with the updated cart.
 */
package app.cart2

import com.valvirex.velmedex.data.home.buy.cart.model.AdjustmentBody
import com.valvirex.velmedex.data.home.buy.model.CartResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

interface CartAdjustmentService {

    /**
     * The code fills the path segment rather than a body, so Retrofit URL-encodes it before the
     * DELETE is sent.
     */
    @DELETE("ux/mobile/v1/cart/adjustment/{code}")
    @JvmSuppressWildcards
    fun deleteAdjustmentInCart(@Path("code") code: String, @HeaderMap headers: Map<String, Any?>): Call<CartResponse>

    @POST("ux/mobile/v1/cart/adjustment")
    @JvmSuppressWildcards
    fun applyAdjustment(@Body adjustment: AdjustmentBody, @HeaderMap headers: Map<String, Any?>): Call<CartResponse>
}
