/*
 * Logs a user out through LogoutRepository and clears locally stored credentials. logoutFlow reads
 * the stored access token and token type, and collecting its flow then calls logoutSession,
 * revokes the stored session, clears the session repository, revokes the stored token and wipes
 * the stored token and session id. Collectors get either one Failure or no value at all.
 */
package app.auth.logout

import b60.LocalAccessTokenRepository
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as ApiResult
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import y50.SessionRepository

class LogoutInteractor(
    private val logoutRepository: LogoutRepository,
    private val localAccessTokenRepository: LocalAccessTokenRepository,
    private val brandMarket: String,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val sessionRepository: SessionRepository,
) {

    private suspend fun logoutRemotely(accessToken: String, tokenType: String) {
        // A missing stored session id is sent as an empty string, and revokeSession's result is
        // not checked, so a failed revoke does not stop the clearing below.
        val sessionId = localAccessTokenRepository.getSessionId().orEmpty()
        logoutRepository.revokeSession(
            accessToken = accessToken,
            tokenType = tokenType,
            value = sessionId,
        )
        sessionRepository.clearSession(null)
        clearLocalSession()
    }

    private suspend fun clearLocalSession() {
        // This runs before clearAccessToken so that the stored token can still be read and
        // revoked.
        localAccessTokenRepository.getAccessToken()?.let { token ->
            logoutRepository.revokeToken(token = token)
        }

        localAccessTokenRepository.clearAccessToken()
        localAccessTokenRepository.clearSessionId()
    }

    fun logoutFlow(sessionId: String): Flow<ApiResult<Unit, ApiError>> {
        // Token values are read when logoutFlow is called, not when the flow is collected, and
        // missing ones become empty strings.
        val accessToken = localAccessTokenRepository.getAccessToken().orEmpty()
        val tokenType = localAccessTokenRepository.getTokenType().orEmpty()

        // These steps run on the given dispatcher, and a value is emitted only when a step fails.
        return flow<ApiResult<Unit, ApiError>> {
            val logoutResult = logoutRepository.logoutSession(
                accessToken,
                tokenType,
                sessionId,
                brandMarket,
            )
            // This runs whether logoutSession succeeded or failed, but if logoutSession throws it
            // is skipped and catch emits a GenericError instead.
            logoutRemotely(accessToken, tokenType)
            if (logoutResult is Failure) emit(logoutResult)
        }.catch { throwable ->
            emit(
                Failure(
                    ApiError.GenericError(
                        message = throwable.message.toString(),
                        cause = throwable,
                    ),
                ),
            )
        }.flowOn(dispatcher).distinctUntilChanged()
    }
}
