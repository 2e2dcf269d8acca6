/*
 * Both grants call the matching ProductApi endpoint, put "Basic " before the authorization value
 * and convert the Retrofit Response with one shared toResult. The two calls differ only in sending
 * state and code or a refresh token.
 */
package app.auth.token

import app.auth4.AccessTokenDataSource
import com.google.gson.JsonParser
import products.ProductApi
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.wallet.authentication.framework.token.model.TokenResponse
import result.ApiError
import retrofit2.Response

/**
 * Token grants over [ProductApi]; authorizationValue is the Base64 "clientId:clientSecret" sent as Basic.
 */
class TokenDataSource(private val service: ProductApi) : AccessTokenDataSource {

    override suspend fun exchangeAuthorizationCode(
        grantType: String,
        codeVerifier: String,
        redirectUri: String,
        state: String,
        code: String,
        clientId: String,
        authorizationValue: String,
        clientVersion: String
    ): Result2<TokenResponse, ApiError> = service.exchangeAuthorizationCode(
        grantType, codeVerifier, redirectUri, state, code, clientId, "Basic $authorizationValue", clientVersion
    ).toResult()

    override suspend fun refreshAccessToken(
        grantType: String,
        codeVerifier: String,
        redirectUri: String,
        refreshToken: String,
        clientId: String,
        authorizationValue: String,
        clientVersion: String
    ): Result2<TokenResponse, ApiError> = service.refreshAccessToken(
        grantType, codeVerifier, redirectUri, refreshToken, clientId, "Basic $authorizationValue", clientVersion
    ).toResult()

    /**
     * A successful response with a null body counts as a failure, not a success.
     */
    private fun Response<TokenResponse>.toResult(): Result2<TokenResponse, ApiError> {
        val body = body()
        if (isSuccessful && body != null) return Success(body)
        // Any parsing error in the error body becomes null, so the fallbacks below apply instead.
        val error = runCatching { JsonParser.parseString(errorBody()?.string().orEmpty()).asJsonObject }.getOrNull()
        // The message comes from "error_description", then "message", then the HTTP reason phrase;
        // for example, {"error":"invalid_grant","error_description":"Expired"} gives "Expired",
        // with the code taken from the HTTP status, such as 400.
        val message = error?.get("error_description")?.asString ?: error?.get("message")?.asString ?: message()
        return Failure(ApiError.GenericError(message, error?.get("code")?.asInt ?: code(), statusCode = code()))
    }
}
