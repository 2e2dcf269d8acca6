/*
 * Declares the suspending authorize requests, each returning either a PingResultInfo or an
 * ApiError inside a Result.
 */
package auth.pingauthorize

import com.valvirex.wallet.authentication.domain.model.PingResultInfo
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result

interface AuthorizeInfoRepository {

    /**
     * isProgressiveLogin is the only input that the variant below does not share.
     */
    suspend fun getAuthorizeInfo(
        clientId: String,
        scope: String,
        state: String,
        responseType: String,
        responseMode: String,
        codeChallenge: String,
        codeChallengeMethod: String,
        redirectUri: String,
        isProgressiveLogin: Boolean,
    ): Result<PingResultInfo, ApiError>

    /**
     * Takes the same inputs as getAuthorizeInfo, except that a tmxSessionId replaces the
     * progressive-login flag.
     */
    suspend fun getAuthorizeInfoWithTmxSession(
        clientId: String,
        scope: String,
        state: String,
        responseType: String,
        responseMode: String,
        codeChallenge: String,
        codeChallengeMethod: String,
        redirectUri: String,
        tmxSessionId: String,
    ): Result<PingResultInfo, ApiError>
}
