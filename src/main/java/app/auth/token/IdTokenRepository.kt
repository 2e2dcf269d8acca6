package app.auth.token

import com.valvirex.velmedex.barclays.domain.session.model.IdToken
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.wallet.authentication.framework.token.model.TokenResponse
import result.ApiError

/**
 * The token endpoint calls of a signed-in session and the reading of its id token.
 */
interface IdTokenRepository {
    suspend fun exchangeAuthorizationCode(
        grantType: String,
        codeVerifier: String,
        redirectUri: String,
        state: String,
        authCode: String,
        clientId: String,
        authorization: String,
        clientVersion: String
    ): Result2<TokenResponse, ApiError>

    suspend fun refreshAccessToken(
        grantType: String,
        codeVerifier: String,
        redirectUri: String,
        refreshToken: String,
        clientId: String,
        authorization: String,
        clientVersion: String
    ): Result2<TokenResponse, ApiError>

    /**
     * Null when the token can't be read.
     */
    fun parseIdToken(token: String): IdToken?
}
