package app.storage

import app.result.Result2
import com.valvirex.wallet.barclays.domain.session.model.BarclaysAccessToken
import com.valvirex.wallet.barclays.domain.utils.error.Error

interface TokenDataSource {
    /**
     * Performs the token exchange. The outcome, BarclaysAccessToken or Error, comes back in
     * Result2.
     */
    suspend fun fetchTokenData(
        code: String,
        redirectUri: String,
        grantType: String,
        scope: String
    ): Result2<BarclaysAccessToken, Error>
}
