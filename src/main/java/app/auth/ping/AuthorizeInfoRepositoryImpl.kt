/*
 * Both methods pass their arguments straight on to AuthorizeRepository. The TMX variant adds the
 * TMX session id and two key=value strings read from ContextStore. Apart from building those
 * strings, nothing is cached or changed.
 */
package app.auth.ping

import app.auth.authorize.AuthorizeRepository
import app.store.ContextStore
import auth.pingauthorize.AuthorizeInfoRepository
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.wallet.authentication.domain.model.PingResultInfo
import result.ApiError

/**
 * Starts authorize flows; the TMX form also sends the identity server's stored sessions
 * ("PF=...", "PF.PERSISTENT=...") so a returning shopper's flow can complete without a password.
 */
class AuthorizeInfoRepositoryImpl(
    private val authorizeRepository: AuthorizeRepository,
    private val contextStore: ContextStore,
) : AuthorizeInfoRepository {

    override suspend fun getAuthorizeInfo(
        clientId: String,
        scope: String,
        state: String,
        responseType: String,
        responseMode: String,
        codeChallenge: String,
        codeChallengeMethod: String,
        redirectUri: String,
        isProgressiveLogin: Boolean,
    ): Result<PingResultInfo, ApiError> = authorizeRepository.authorize(
        clientId, scope, state, responseType, responseMode, codeChallenge, codeChallengeMethod, redirectUri,
        isProgressiveLogin
    )

    /**
     * Each stored value is prefixed with its key, so a stored PF of "abc" gives "PF=abc"; an unset
     * key falls back to "" and still sends "PF=".
     */
    override suspend fun getAuthorizeInfoWithTmxSession(
        clientId: String,
        scope: String,
        state: String,
        responseType: String,
        responseMode: String,
        codeChallenge: String,
        codeChallengeMethod: String,
        redirectUri: String,
        tmxSessionId: String,
    ): Result<PingResultInfo, ApiError> = authorizeRepository.authorizeWithCustomSession(
        clientId, scope, state, responseType, responseMode, codeChallenge, codeChallengeMethod, redirectUri,
        tmxSessionId,
        "$PF=${contextStore.getString(PF, "")}",
        "$PF_PERSISTENT=${contextStore.getString(PF_PERSISTENT, "")}",
    )

    /**
     * These names serve both as ContextStore keys and as the name part of the strings sent, so
     * renaming one changes both.
     */
    private companion object {
        const val PF = "PF"
        const val PF_PERSISTENT = "PF.PERSISTENT"
    }
}
