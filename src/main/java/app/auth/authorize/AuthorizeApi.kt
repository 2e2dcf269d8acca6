/*
 * Declares a Retrofit GET to the authorize endpoint that sends the sign-in parameters as query
 * strings and returns a Call whose body is read as PingResultInfo.
 */
package app.auth.authorize

import com.valvirex.wallet.authentication.domain.model.PingResultInfo
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface AuthorizeApi {
    @GET("authorize")
    fun getAuthorize(
        @Query("client_id") clientId: String,
        @Query("scope") scope: String,
        @Query("state") state: String,
        @Query("response_type") responseType: String,
        @Query("response_mode") responseMode: String,
        @Query("code_challenge") codeChallenge: String,
        @Query("code_challenge_method") codeChallengeMethod: String,
        @Query("redirect_uri") redirectUri: String,
        @Query(value = "etbar") isProgressiveLogin: Boolean? = null
    ): Call<PingResultInfo>
}
