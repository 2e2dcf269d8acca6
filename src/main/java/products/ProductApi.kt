/*
 * Form-encoded Retrofit posts to the token endpoint. Both suspend and return the raw Response, so
 * the caller reads the HTTP status and error body itself instead of catching an exception. The
 * caller supplies grant_type, and both calls send the same code_verifier, redirect_uri, client_id,
 * Authorization and client-version.
 */
package products

import com.valvirex.wallet.authentication.framework.token.model.TokenResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The identity server's token endpoint (token.oauth2 under the credentials base commerce/credentials/): authorization-code and refresh-token grants.
 * The client credentials travel as HTTP Basic.
 */
interface ProductApi {
    /**
     * Sends the state and authorization code that came back to the redirect address.
     */
    @FormUrlEncoded
    @POST("token.oauth2")
    suspend fun exchangeAuthorizationCode(
        @Field("grant_type") grantType: String,
        @Field("code_verifier") codeVerifier: String,
        @Field("redirect_uri") redirectUri: String,
        @Field("state") state: String,
        @Field("code") code: String,
        @Field("client_id") clientId: String,
        @Header("Authorization") authorization: String,
        @Header("client-version") clientVersion: String,
    ): Response<TokenResponse>

    /**
     * Sends refresh_token in place of state and code.
     */
    @FormUrlEncoded
    @POST("token.oauth2")
    suspend fun refreshAccessToken(
        @Field("grant_type") grantType: String,
        @Field("code_verifier") codeVerifier: String,
        @Field("redirect_uri") redirectUri: String,
        @Field("refresh_token") refreshToken: String,
        @Field("client_id") clientId: String,
        @Header("Authorization") authorization: String,
        @Header("client-version") clientVersion: String,
    ): Response<TokenResponse>
}
