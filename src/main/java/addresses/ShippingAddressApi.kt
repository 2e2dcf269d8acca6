/*
 * Retrofit declarations for listing, adding, updating and deleting shipping addresses under one
 * base path. Every call takes a query parameter map. Add and update also take a request body and a
 * header map, and the ID in update and delete fills the address_id path segment. Each method
 * returns a Call that has not yet been executed.
 */
package addresses

import annotations.SkipRefresh
import app.shipping.ShippingAddressRequestBody
import retrofit2.Call
import com.valvirex.velmedex.domain.home.account.address.model.AddressResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface ShippingAddressApi {

    @GET("shipping_addresses/v1/")
    @JvmSuppressWildcards
    @SkipRefresh
    fun getAddresses(
        @QueryMap params: Map<String, String>
    ): Call<List<AddressResponse>>

    @POST("shipping_addresses/v1/")
    @SkipRefresh
    fun addAddress(
        @Body requestBody: ShippingAddressRequestBody,
        @QueryMap params: @JvmSuppressWildcards Map<String, String>,
        @HeaderMap headers: @JvmSuppressWildcards Map<String, String>
    ): Call<Unit>

    /**
     * addressId is placed into the path, so "42" gives shipping_addresses/v1/42.
     */
    @PUT("shipping_addresses/v1/{address_id}")
    @SkipRefresh
    fun updateAddress(
        @Path("address_id") addressId: String,
        @Body requestBody: ShippingAddressRequestBody,
        @QueryMap params: @JvmSuppressWildcards Map<String, String>,
        @HeaderMap headers: @JvmSuppressWildcards Map<String, String>
    ): Call<Unit>

    /**
     * Unlike add and update, this sends no header map.
     */
    @DELETE("shipping_addresses/v1/{address_id}")
    @SkipRefresh
    @JvmSuppressWildcards
    fun deleteAddress(
        @Path("address_id") id: String,
        @QueryMap params: Map<String, String>
    ): Call<Unit>
}
