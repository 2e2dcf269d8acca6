/*
 * Runs the identity server's two token grants for the guest session. Each HTTP response becomes a
 * Success carrying the token fields, or a Failure with the server's error text and status code.
 * Both public grant methods hand a suspending ProductApi call to call, which blocks the calling
 * thread until it finishes. Both send the same Basic header, built from the client id alone.
 * parseIdToken only passes the raw token to the JwtDecoder.
 */
package auth.unauthenticated

import auth.refresh.UnauthTokenRepository
import barclays.jwt.JwtDecoder
import com.valvirex.velmedex.barclays.domain.session.model.IdToken
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.wallet.authentication.domain.session.access.model.UnauthenticatedTokenInformation
import com.valvirex.wallet.authentication.framework.token.model.TokenResponse
import kotlinx.coroutines.runBlocking
import products.ProductApi
import result.ApiError
import retrofit2.Response
import android.util.Base64

/**
 * The guest token calls against the identity server's token endpoint (ProductApi, token.oauth2):
 * the authorization-code grant and the refresh grant. The client is public, so its HTTP Basic
 * credentials carry the client id with an empty secret.
 *
 * The interface is blocking; UnauthTokenRefresher calls it on its IO dispatcher.
 */
class UnauthTokenRepositoryImpl(
    private val jwtDecoder: JwtDecoder,
    private val tokenApi: ProductApi,
) : UnauthTokenRepository {

    override fun parseIdToken(token: String): IdToken? = jwtDecoder.decode(token)

    override fun exchangeCodeForToken(
        code: String,
        codeVerifier: String,
        redirectUri: String,
        clientId: String,
        clientVersion: String,
    ): Result<UnauthenticatedTokenInformation, ApiError> = call {
        tokenApi.exchangeAuthorizationCode(
            grantType = "authorization_code",
            codeVerifier = codeVerifier,
            redirectUri = redirectUri,
            state = "",
            code = code,
            clientId = clientId,
            authorization = basic(clientId),
            clientVersion = clientVersion,
        )
    }

    override fun refreshAccessToken(
        redirectUri: String,
        codeVerifier: String,
        clientId: String,
        refreshToken: String,
        clientVersion: String,
    ): Result<UnauthenticatedTokenInformation, ApiError> = call {
        // Besides the refresh token, this grant also sends a code verifier and a redirect URI.
        tokenApi.refreshAccessToken(
            grantType = "refresh_token",
            codeVerifier = codeVerifier,
            redirectUri = redirectUri,
            refreshToken = refreshToken,
            clientId = clientId,
            authorization = basic(clientId),
            clientVersion = clientVersion,
        )
    }

    /**
     * Encodes "clientId:", the id plus a colon and an empty secret. NO_WRAP keeps the Base64
     * output free of the line breaks the default flags would add inside the header.
     */
    private fun basic(clientId: String): String =
        "Basic " + Base64.encodeToString("$clientId:".toByteArray(Charsets.UTF_8), Base64.NO_WRAP)

    private fun call(request: suspend () -> Response<TokenResponse>): Result<UnauthenticatedTokenInformation, ApiError> {
        // Blocks the current thread until the request returns; an exception thrown by the request
        // is not caught here and reaches the caller.
        val response = runBlocking { request() }
        val body = response.body()
        // A 2xx status with no body also ends as a Failure.
        return if (response.isSuccessful && body != null) {
            Success(
                UnauthenticatedTokenInformation(
                    accessToken = body.accessToken,
                    refreshToken = body.refreshToken,
                    tokenType = body.tokenType,
                    idToken = body.idToken,
                    expiresIn = body.expiresIn,
                )
            )
        } else {
            // The message is the error body's text when there is one, else the HTTP status
            // message; the code is the HTTP status.
            Failure(
                ApiError.GenericError(
                    message = response.errorBody()?.string() ?: response.message(),
                    code = response.code(),
                )
            )
        }
    }
}
