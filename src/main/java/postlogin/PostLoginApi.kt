package postlogin

import com.valvirex.wallet.authentication.data.signin.postlogin.PostLoginRequestBody
import com.valvirex.wallet.authentication.framework.signin.postlogin.model.PostLoginResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * The call after sign-in that ties the new token to the shopper's session and merges the guest bag
 * (ApiPathConfig's credential path ux/mobile/v1/sessions). The caller sends the Authorization,
 * sessionId and X-BrandMarket headers.
 */
interface PostLoginApi {
    @POST("ux/mobile/v1/sessions")
    fun postLogin(@Body body: PostLoginRequestBody, @HeaderMap headers: Map<String, String>): Call<PostLoginResponse>
}
