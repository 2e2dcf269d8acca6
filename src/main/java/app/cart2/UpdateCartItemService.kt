/*
 * Declares two PUTs on the cart items path: one addresses a single item by id in the path, the
 * other targets the items path itself with a different body type.
 */
package app.cart2

import com.valvirex.velmedex.data.home.buy.cart.model.UpdateCartItemBodyModel
import com.valvirex.velmedex.data.home.buy.model.CartResponse
import com.valvirex.velmedex.domain.home.shared.buy.model.UpdateCartItemsBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.PUT
import retrofit2.http.Path

interface UpdateCartItemService {
    /**
     * The itemId fills the path segment and is URL-encoded by Retrofit before the request is sent.
     */
    @PUT("ux/mobile/v1/cart/items/{itemId}")
    @JvmSuppressWildcards
    fun updateCartItem(
        @Path("itemId") itemId: String,
        @Body updateCartItemBody: UpdateCartItemBodyModel,
        @HeaderMap headers: Map<String, Any?>
    ): Call<CartResponse>

    @PUT("ux/mobile/v1/cart/items")
    @JvmSuppressWildcards
    fun updateCartItems(
        @Body body: UpdateCartItemsBody,
        @HeaderMap headers: Map<String, Any?>
    ): Call<CartResponse>
}
