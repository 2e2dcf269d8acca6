package auth.pingauthorize

import app.nonce.NonceProvider
import com.valvirex.wallet.authentication.domain.model.PingResultInfo
import extendedkeys.EEExtendedKeys
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result

class PingAuthorizeUseCase(
    private val getAuthorizeInfoRepository: AuthorizeInfoRepository,
    private val codeChallengeRepository: NonceProvider,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * tmxSessionId is used only for returning customers, and isProgressiveLogin only for the
     * others.
     */
    fun authorizeInfoFlow(
        clientId: String,
        scope: String,
        state: String,
        redirectUri: String,
        tmxSessionId: String,
        isReturningCustomer: Boolean = false,
        isProgressiveLogin: Boolean = false
    ): Flow<Result<PingResultInfo, ApiError>> {
        // Each collection emits one result. A failure from the repository or getHashedNonce() is emitted as
        // one GenericError instead, with a null message becoming the text "null". Because onEach
        // comes before catch, that failure leaves the keys uncleared. flowOn runs this work on
        // dispatcher, IO by default, and buffer lets the collector run separately.
        return flow {
            if (!isReturningCustomer) {
                val result = requestAuthorizeInfo(clientId, scope, state, redirectUri, isProgressiveLogin)
                emit(result)
            } else {
                val result = requestAuthorizeInfoWithTmx(clientId, scope, state, redirectUri, tmxSessionId)
                emit(result)
            }
        }.onEach {
            // Every result clears the stored extended keys
            EEExtendedKeys.Companion.keys.clear()
        }.catch { error ->
            emit(
                Failure(
                    ApiError.GenericError(error.message.toString(), cause = error)
                )
            )
        }
            .flowOn(dispatcher)
            .buffer()
    }

    private suspend fun requestAuthorizeInfo(
        clientId: String,
        scope: String,
        state: String,
        redirectUri: String,
        isProgressiveLogin: Boolean
    ): Result<PingResultInfo, ApiError> {
        // getHashedNonce() is called on every request and its value goes in as the code challenge with
        // method S256.
        return getAuthorizeInfoRepository.getAuthorizeInfo(
            clientId,
            scope,
            state,
            responseType = "code",
            responseMode = "pi.flow",
            codeChallengeRepository.getHashedNonce(),
            codeChallengeMethod = "S256",
            redirectUri,
            isProgressiveLogin
        )
    }

    private suspend fun requestAuthorizeInfoWithTmx(
        clientId: String,
        scope: String,
        state: String,
        redirectUri: String,
        tmxSessionId: String
    ): Result<PingResultInfo, ApiError> {
        // Uses the same response type, response mode and challenge method as requestAuthorizeInfo,
        // so the two must change together.
        return getAuthorizeInfoRepository.getAuthorizeInfoWithTmxSession(
            clientId,
            scope,
            state,
            responseType = "code",
            responseMode = "pi.flow",
            codeChallengeRepository.getHashedNonce(),
            codeChallengeMethod = "S256",
            redirectUri,
            tmxSessionId
        )
    }
}
