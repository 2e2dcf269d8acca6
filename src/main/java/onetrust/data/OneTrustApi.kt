/*
 * Retrofit declaration of the GET call that fetches a customer's privacy-preference JWT.
 */
package onetrust.data

import com.valvirex.velmedex.domain.onetrust.model.OneTrustJwtTokenModel
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path
import retrofit2.Call

interface OneTrustApi {

    /**
     * The customerId is substituted into the {CUSTOMER_ID} path segment, and every map entry is
     * sent as a request header.
     */
    @GET("commerce/customer_privacy_preferences/v1/{CUSTOMER_ID}/jwt")
    fun requestJwt(
        @Path("CUSTOMER_ID") customerId: String,
        @HeaderMap headers: Map<String, String>
    ): Call<OneTrustJwtTokenModel>
}
