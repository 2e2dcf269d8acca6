package addresses

import annotations.SkipRefresh
import app.shipping.ShippingAddressRequestBody
import calls.Call
import com.valvirex.velmedex.domain.home.profile.account.address.model.AddressResponse
import requests.Body
import requests.DELETE
import requests.GET
import requests.HeaderMap
import requests.POST
import requests.PUT
import requests.Path
import requests.QueryMap

/**
 * Endpoints for a customer's shipping addresses; every call is marked SkipRefresh.
 */
interface ShippingAddressApi {

    /**
     * The customer is identified only through the query map.
     */
    @GET("shipping_addresses/v1/")
    @JvmSuppressWildcards
    @SkipRefresh
    fun getAddresses(
        @QueryMap params: Map<String, String>
    ): Call<List<AddressResponse>>

    /**
     * Only add and update send a header map alongside the query map.
     */
    @POST("shipping_addresses/v1/")
    @SkipRefresh
    fun addAddress(
        @Body requestBody: ShippingAddressRequestBody,
        @JvmSuppressWildcards @QueryMap params: Map<String, String>,
        @JvmSuppressWildcards @HeaderMap headers: Map<String, String>
    ): Call<Unit>

    /**
     * The address_id path segment selects which stored address the body is sent for.
     */
    @PUT("shipping_addresses/v1/{address_id}")
    @SkipRefresh
    fun updateAddress(
        @Path("address_id") addressId: String,
        @Body requestBody: ShippingAddressRequestBody,
        @JvmSuppressWildcards @QueryMap params: Map<String, String>,
        @JvmSuppressWildcards @HeaderMap headers: Map<String, String>
    ): Call<Unit>

    @DELETE("shipping_addresses/v1/{address_id}")
    @SkipRefresh
    @JvmSuppressWildcards
    fun deleteAddress(
        @Path("address_id") id: String,
        @QueryMap params: Map<String, String>
    ): Call<Unit>
}
