/*
 * Source of tokens: fetchAccessToken suspends and returns a typed success or failure built from
 * the code, redirect URI, grant type and scope, while parseIdToken may return null for a token
 * string.
 */
package barclays.session

import com.valvirex.velmedex.barclays.domain.session.model.BarclaysAccessToken
import com.valvirex.velmedex.barclays.domain.session.model.IdToken
import com.valvirex.velmedex.barclays.domain.utils.error.Error
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Outcome

interface BarclaysTokenSource {

    fun parseIdToken(token: String): IdToken?
    suspend fun fetchAccessToken(code: String, redirectUri: String, grantType: String, scope: String): Outcome<BarclaysAccessToken, Error>
}
