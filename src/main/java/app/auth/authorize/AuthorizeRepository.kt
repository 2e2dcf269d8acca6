package app.auth.authorize

import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.wallet.authentication.domain.model.PingResultInfo
import result.ApiError

/**
 * Starts an authorize flow (pi.flow); the custom-session form also carries the TMX session and the
 * identity server's session cookies.
 */
interface AuthorizeRepository {
    suspend fun authorize(
        clientId: String, scope: String, state: String,
        responseType: String, responseMode: String,
        codeChallenge: String, codeChallengeMethod: String,
        redirectUri: String, isProgressiveLogin: Boolean
    ): Result2<PingResultInfo, ApiError>

    suspend fun authorizeWithCustomSession(
        clientId: String, scope: String, state: String,
        responseType: String, responseMode: String,
        codeChallenge: String, codeChallengeMethod: String,
        redirectUri: String,
        tmxSessionId: String, pfValue: String, pfPersistentValue: String
    ): Result2<PingResultInfo, ApiError>
}
