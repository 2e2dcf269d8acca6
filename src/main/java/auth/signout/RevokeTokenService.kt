/*
 * Retrofit endpoint that posts a refresh-token revoke request and returns a Call that the caller
 * must execute.
 */
package auth.signout

import com.valvirex.wallet.barclays.framework.session.signout.model.RevokeTokenRequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.Call

interface RevokeTokenService {
    @POST("v1/barclays/revoke-token")
    fun revokeToken(@Body requestBody: RevokeTokenRequestBody): Call<Unit>
}
