/*
 * Declares the GET on the same cart path the add-to-cart POST uses, sending only headers.
 */
package app.cart2

import com.valvirex.velmedex.data.home.buy.model.CartResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap

interface GetCartService {

    @GET("ux/mobile/v1/cart")
    @JvmSuppressWildcards
    fun getCart(@HeaderMap headers: Map<String, Any?>): Call<CartResponse>
}
