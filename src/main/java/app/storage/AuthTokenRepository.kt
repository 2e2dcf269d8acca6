/*
 * Supplies Barclays tokens from two collaborators: id tokens are parsed locally by the JwtDecoder,
 * while access tokens come from the TokenDataSource, whose Result is returned unchanged, error
 * side included.
 */
package app.storage

import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import barclays.jwt.JwtDecoder
import barclays.session.BarclaysTokenSource
import com.valvirex.velmedex.barclays.domain.session.model.BarclaysAccessToken
import com.valvirex.velmedex.barclays.domain.session.model.IdToken
import com.valvirex.velmedex.barclays.domain.utils.error.Error

class AuthTokenRepository(
        private val jwtDecoder: JwtDecoder,
        private val getTokenDataSource: TokenDataSource
): BarclaysTokenSource {
    override fun parseIdToken(token: String): IdToken? {
        return jwtDecoder.decode(token)
    }

    /**
     * The four arguments pass through by name with no checks, so an empty code reaches the data
     * source as it is.
     */
    override suspend fun fetchAccessToken(
            code: String,
            redirectUri: String,
            grantType: String,
            scope: String
    ): Result2<BarclaysAccessToken, Error> {
        return getTokenDataSource.fetchTokenData(
                code = code,
                redirectUri = redirectUri,
                grantType = grantType,
                scope = scope
        )
    }
}
