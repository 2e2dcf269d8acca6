/*
 * Implements IdTokenRepository purely by delegation. Both token calls pass their arguments
 * straight to the injected AccessTokenDataSource and return its Result2 unchanged, and ID-token
 * parsing goes to IdTokenParser. The class holds no state of its own beyond these two
 * collaborators, so it adds no caching, retry or error mapping.
 */
package app.auth4

import app.auth.token.IdTokenRepository
import app.auth2.IdTokenParser
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.session.model.IdToken
import com.valvirex.wallet.authentication.framework.token.model.TokenResponse

class AuthTokenRepository(
    private val jwtDecoder: IdTokenParser,
    private val getAuthenticatedAccessTokenDataSource: AccessTokenDataSource,
) : IdTokenRepository {

    override suspend fun refreshAccessToken(
        grantType: String,
        codeVerifier: String,
        redirectUri: String,
        refreshToken: String,
        clientId: String,
        authorizationValue: String,
        clientVersion: String
    ): Result2<TokenResponse, ApiError> {
        // Arguments are forwarded by position in the interface's order, and every one is a String,
        // so swapping two would still compile but send the wrong value.
        return getAuthenticatedAccessTokenDataSource.refreshAccessToken(
            grantType,
            codeVerifier,
            redirectUri,
            refreshToken,
            clientId,
            authorizationValue,
            clientVersion,
        )
    }

    override suspend fun exchangeAuthorizationCode(
        grantType: String,
        codeVerifier: String,
        redirectUri: String,
        state: String,
        code: String,
        clientId: String,
        authorizationValue: String,
        clientVersion: String
    ): Result2<TokenResponse, ApiError> {
        return getAuthenticatedAccessTokenDataSource.exchangeAuthorizationCode(
            grantType,
            codeVerifier,
            redirectUri,
            state,
            code,
            clientId,
            authorizationValue,
            clientVersion,
        )
    }

    /**
     * Returns null exactly when jwtDecoder.parse does; nothing is checked here.
     */
    override fun parseIdToken(token: String): IdToken? {
        return jwtDecoder.parse(token)
    }
}
