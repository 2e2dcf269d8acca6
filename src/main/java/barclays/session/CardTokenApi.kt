/*
 * Declares the Retrofit call that trades an authorization code for the card partner's tokens,
 * together with the JSON shape of the reply.
 */
package barclays.session

import com.google.gson.annotations.SerializedName
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The card partner's token exchange (authorization code grant). */
interface CardTokenApi {
    /**
     * The four arguments are sent form-encoded in the POST body under the field names shown. The
     * call suspends until the reply has been parsed.
     */
    @FormUrlEncoded
    @POST("v1/barclays/oauth/token")
    suspend fun getToken(
        @Field("code") code: String,
        @Field("redirect_uri") redirectUri: String,
        @Field("grant_type") grantType: String,
        @Field("scope") scope: String
    ): CardTokenResponse
}

/**
 * Maps the token endpoint's snake_case JSON keys onto Kotlin properties.
 */
data class CardTokenResponse(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("token_type") val tokenType: String,
    @SerializedName("id_token") val idToken: String,
    @SerializedName("expires_in") val expiresIn: Int,
    @SerializedName("refresh_token") val refreshToken: String
)
