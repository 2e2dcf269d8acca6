/*
 * Declares the synchronous token source: exchanging an authorization code or a refresh token for
 * UnauthenticatedTokenInformation, with failures as ApiError in Result, and parsing a raw id
 * token.
 */
package auth.refresh

import com.valvirex.wallet.authentication.domain.session.access.model.UnauthenticatedTokenInformation
import com.valvirex.velmedex.barclays.domain.session.model.IdToken
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result

interface UnauthTokenRepository {

    fun parseIdToken(token: String): IdToken?

    fun exchangeCodeForToken(
        code: String,
        codeVerifier: String,
        redirectUri: String,
        clientId: String,
        clientVersion: String,
    ): Result<UnauthenticatedTokenInformation, ApiError>

    /**
     * codeVerifier comes second here, unlike in exchangeCodeForToken.
     */
    fun refreshAccessToken(
        redirectUri: String,
        codeVerifier: String,
        clientId: String,
        refreshToken: String,
        clientVersion: String,
    ): Result<UnauthenticatedTokenInformation, ApiError>

}
