/*
 * Declares the Retrofit POST that sends an AddToCartBody as the request body and returns the
 * updated cart as CartResponse.
 */
package app.cart2

import com.valvirex.velmedex.data.home.buy.model.CartResponse
import com.valvirex.velmedex.domain.home.mybag.cart.model.AddToCartBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface AddToCartService {

    @POST("ux/mobile/v1/cart")
    @JvmSuppressWildcards
    fun addToCart(@Body cartBody: AddToCartBody, @HeaderMap headers: Map<String, Any?>): Call<CartResponse>
}
