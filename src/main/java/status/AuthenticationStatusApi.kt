/*
 * Retrofit declaration of the request that reads the user's authentication status.
 */
package status

import com.valvirex.velmedex.domain.home.buy.model.AuthenticationStatus
import retrofit2.Call
import retrofit2.http.GET

interface AuthenticationStatusApi {
    @GET("ux/mobile/v1/user/authentication-status")
    fun getAuthenticationStatus(): Call<AuthenticationStatus>
}
