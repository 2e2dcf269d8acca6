package barclays.session

import com.valvirex.wallet.barclays.domain.session.model.BarclaysAccessToken
import com.valvirex.wallet.barclays.domain.session.model.IdToken
import com.valvirex.wallet.barclays.domain.utils.error.Error
import utils.Outcome

interface BarclaysTokenSource {

    /**
     * A null result still lets the caller keep the access token.
     */
    fun parseIdToken(token: String): IdToken?
    suspend fun fetchAccessToken(code: String, redirectUri: String, grantType: String, scope: String): Outcome<BarclaysAccessToken, Error>
}
