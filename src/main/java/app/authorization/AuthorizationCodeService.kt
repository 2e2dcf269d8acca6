/*
 * Declares the Retrofit GET to the relative path authorize, sending each argument as its named
 * query parameter plus caller-supplied headers; it returns a bare Response<Unit> so callers read
 * headers rather than a body.
 */
package app.authorization

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query

interface AuthorizationCodeService {
    @GET("authorize")
    suspend fun requestAuthorization(
        @Query("state") state: String,
        @Query("scope") scope: String,
        @Query("code_challenge") codeChallenge: String,
        @Query("code_challenge_method") codeChallengeMethod: String,
        @Query("client_id") clientId: String,
        @Query("response_type") responseType: String,
        @Query("redirect_uri") redirectUri: String,
        @HeaderMap headers: Map<String, String>
    ): Response<Unit>
}
