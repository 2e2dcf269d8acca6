/*
 * Declares the Retrofit endpoints for a customer's orders: listing orders, reading one order,
 * cancelling items and changing the shipping address, all under one base path. Each method returns
 * a Call that has not yet run, so the repository chooses when it executes. Every endpoint carries
 * SkipRefresh and takes its request headers from the caller through HeaderMap.
 */
package app.shop

import annotations.SkipRefresh
import com.valvirex.velmedex.data.home.profile.account.myorders.model.MyOrderCancelResponse
import com.valvirex.velmedex.data.home.profile.account.myorders.model.MyOrderDetailsResponse
import com.valvirex.velmedex.domain.home.profile.account.myorders.model.AddressChangeBody
import com.valvirex.velmedex.domain.home.profile.account.myorders.model.ItemCancelBody
import com.valvirex.velmedex.domain.home.profile.account.myorders.model.PurchaseHistory
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface MyOrdersService {

    /**
     * Retrofit places orderId into the path segment, URL-encoding it by default, and serialises
     * the ItemCancelBody as the request body.
     */
    @POST("ux/mobile/v1/orders/{orderId}/cancellations")
    @SkipRefresh
    fun cancelItems(
        @Path("orderId") orderId: String,
        @HeaderMap headers: Map<String, String>,
        @Body itemsCancellation: ItemCancelBody
    ): Call<MyOrderCancelResponse>

    /**
     * Retrofit omits a Query parameter whose value is null, so a null fromDate or toDate is left
     * out of the URL rather than sent empty.
     */
    @GET("ux/mobile/v1/orders")
    @SkipRefresh
    fun getPurchaseHistory(
        @Query("includeFactoryOrders") includeFactoryOrders: Boolean,
        @Query("includeStoreOrders") includeStoreOrders: Boolean,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("fromDate") fromDate: String?,
        @Query("toDate") toDate: String?,
        @HeaderMap headers: Map<String, String>
    ): Call<List<PurchaseHistory>>

    /**
     * orderPurchaseType follows the same rule: when it is null, it is dropped from the query.
     */
    @GET("ux/mobile/v1/orders/{orderId}")
    @SkipRefresh
    fun getOrderDetails(
        @Path("orderId") orderId: String,
        @HeaderMap headers: Map<String, String>,
        @Query("orderPurchaseType") orderPurchaseType: String?
    ): Call<MyOrderDetailsResponse>

    /**
     * A PATCH whose response is the full order details, letting the caller refresh its view from
     * the reply.
     */
    @PATCH("ux/mobile/v1/orders/{orderId}/shipping-address")
    @SkipRefresh
    fun changeShippingAddress(
        @Path("orderId") orderId: String,
        @HeaderMap headers: Map<String, String>,
        @Body addressChangeBody: AddressChangeBody
    ): Call<MyOrderDetailsResponse>
}
