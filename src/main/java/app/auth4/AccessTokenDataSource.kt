/*
 * Suspending contract for getting tokens, either by trading an authorization code or by presenting
 * a refresh token. Both calls return a Result2 that holds either a TokenResponse or an ApiError.
 */
package app.auth4

import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.wallet.authentication.framework.token.model.TokenResponse

interface AccessTokenDataSource {
    /**
     * This is the only call that takes state and code; every other parameter is shared with
     * refreshAccessToken.
     */
    suspend fun exchangeAuthorizationCode(
        grantType: String,
        codeVerifier: String,
        redirectUri: String,
        state: String,
        code: String,
        clientId: String,
        authorizationValue: String,
        clientVersion: String
    ): Result2<TokenResponse, ApiError>

    suspend fun refreshAccessToken(
        grantType: String,
        codeVerifier: String,
        redirectUri: String,
        refreshToken: String,
        clientId: String,
        authorizationValue: String,
        clientVersion: String
    ): Result2<TokenResponse, ApiError>
}
