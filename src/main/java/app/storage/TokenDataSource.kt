/*
 * Contract for exchanging an authorization code, redirect URI, grant type and scope for an access
 * token, returned as a Result of BarclaysAccessToken or Error.
 */
package app.storage

import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.session.model.BarclaysAccessToken
import com.valvirex.velmedex.barclays.domain.utils.error.Error

interface TokenDataSource {
    suspend fun fetchTokenData(
        code: String,
        redirectUri: String,
        grantType: String,
        scope: String
    ): Result2<BarclaysAccessToken, Error>
}
