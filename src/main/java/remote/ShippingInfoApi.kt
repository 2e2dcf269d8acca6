/*
 * Retrofit posts that send the checkout's shipping choice, either a regular address or a UPS
 * access point, with headers the caller builds. Both answer with a CheckoutResponse and carry the
 * SkipRefresh marker.
 */
package remote

import annotations.SkipRefresh
import com.valvirex.velmedex.data.home.buy.checkout.model.CheckoutResponse
import com.valvirex.velmedex.data.home.buy.checkout.model.CheckoutShippingInfoBody
import com.valvirex.velmedex.data.home.buy.checkout.model.ups.ShippingInfoUPSBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * Each method returns an unexecuted Call, so nothing is sent until the caller runs it.
 */
interface ShippingInfoApi {

    /** Shipping address, delivery speed and pickup person of the checkout. */
    @POST("ux/mobile/v1/checkout/shipping-info")
    @SkipRefresh
    fun submitShippingInfo(@Body shippingInfo: CheckoutShippingInfoBody, @HeaderMap headers: Map<String, String>): Call<CheckoutResponse>

    /** Ships to a UPS access point. */
    @POST("ux/mobile/v1/checkout/shipping-info/ups")
    @SkipRefresh
    fun submitShippingInfoUps(@Body shippingInfo: ShippingInfoUPSBody, @HeaderMap headers: Map<String, String>): Call<CheckoutResponse>
}
