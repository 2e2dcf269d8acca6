package auth.refresh

import com.valvirex.wallet.authentication.domain.session.access.model.UnauthenticatedTokenInformation
import com.valvirex.velmedex.barclays.domain.session.model.IdToken
import com.valvirex.velmedex.domain.session.shared.access.LocalAccessTokenRepository
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import logfeature.LogFeature
import logger.Logger

/**
 * Performs OAuth token operations (exchange authorization code and refresh access token)
 * and persists resulting tokens in [LocalAccessTokenRepository].
 *
 * It emits results as a [Flow] and guarantees execution on [dispatcher],
 * catching and mapping any unhandled exception to a [Failure] with [ApiError.GenericError].
 */
class UnauthTokenRefresher(
    private val unauthAccessTokenRepository: UnauthTokenRepository,
    private val localAccessTokenRepository: LocalAccessTokenRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * Maps a successful [UnauthenticatedTokenInformation] to a
     * [Pair] of tokens and extracted [IdToken] (if present).
     *
     * @param unauthenticatedTokenInfo token information returned by the repository.
     * @return a pair of [UnauthenticatedTokenInformation] and parsed [IdToken] (or `null`),
     *         ready for persisting or emitting to consumers.
     */
    private fun buildTokenPair(
        unauthenticatedTokenInfo: UnauthenticatedTokenInformation
    ): Pair<UnauthenticatedTokenInformation, IdToken?> {
        // parseIdToken runs only when idToken is non-null. Otherwise the pair's second value is
        // null.
        return unauthenticatedTokenInfo to unauthenticatedTokenInfo.idToken?.let { unauthAccessTokenRepository.parseIdToken(it) }
    }

    /**
     * Exchanges the authorization [code] for tokens using PKCE parameters,
     * emits a pair of token information and parsed id token (if available),
     * and persists access/refresh tokens locally upon success.
     *
     * @param code authorization code received from OAuth server.
     * @param codeVerifier PKCE code verifier used during authorization.
     * @param redirectUri redirect URI registered for the client.
     * @param clientId OAuth client identifier.
     * @param clientVersion app version to send to the API.
     * @return [Flow] that emits one [Result] of the [UnauthenticatedTokenInformation] and [IdToken] pair or an [ApiError].
     */
    suspend fun exchangeAuthCode(
        code: String,
        codeVerifier: String,
        redirectUri: String,
        clientId: String,
        clientVersion: String
    ): Flow<Result<Pair<UnauthenticatedTokenInformation, IdToken?>, ApiError>> = flow {
        // Every path emits exactly one value: Success, the repository's Failure passed through
        // unchanged, or a caught GenericError.
        when (
            val result = unauthAccessTokenRepository.exchangeCodeForToken(
                code, codeVerifier, redirectUri, clientId, clientVersion
            )
        ) {
            is Success -> {
                // Parsing happens before saving. If parseIdToken throws, nothing is saved and
                // catch emits a GenericError.
                val (unauthenticatedTokenInfo, idToken) = buildTokenPair(result.value)
                localAccessTokenRepository.saveTokenInfo(
                    token = unauthenticatedTokenInfo.accessToken,
                    refreshToken = unauthenticatedTokenInfo.refreshToken,
                    tokenType = unauthenticatedTokenInfo.tokenType,
                    expiresIn = unauthenticatedTokenInfo.expiresIn,
                    codeVerifier = codeVerifier
                )
                emit(
                    Success(
                        unauthenticatedTokenInfo to idToken
                    )
                )
            }
            is Failure -> emit(result)
        }
    }.catch {
        // Catches only upstream exceptions, and runs on dispatcher because it sits before flowOn.
        // A throwable without a message gives the message "null", since null.toString() is "null".
        // The cancellable() after flowOn checks for cancellation on each emission.
        emit(
            Failure(
                ApiError.GenericError(
                    message = it.message.toString(),
                    cause = it
                )
            )
        )
    }.flowOn(dispatcher).cancellable()

    /**
     * Exchanges the authorization [code], persists the tokens locally before parsing
     * the id token, and emits the pair of token information and parsed id token.
     *
     * @see exchangeAuthCode
     */
    suspend fun exchangeAuthCodeResult(
        code: String,
        codeVerifier: String,
        redirectUri: String,
        clientId: String,
        clientVersion: String
    ): Flow<Result<Pair<UnauthenticatedTokenInformation, IdToken?>, ApiError>> = flow {
        // Unlike exchangeAuthCode, tokens are saved before the id token is parsed. If parseIdToken
        // throws, the new tokens stay persisted and the caught exception is emitted as a Failure.
        val result = unauthAccessTokenRepository.exchangeCodeForToken(
            code, codeVerifier, redirectUri, clientId, clientVersion
        )
        when (result) {
            is Success -> {
                localAccessTokenRepository.saveTokenInfo(
                    token = result.value.accessToken,
                    refreshToken = result.value.refreshToken,
                    tokenType = result.value.tokenType,
                    expiresIn = result.value.expiresIn,
                    codeVerifier = codeVerifier
                )
                emit(
                    Success(
                        buildTokenPair(result.value)
                    )
                )
            }
            is Failure -> emit(result)
        }
    }.catch {
        // Same mapping as exchangeAuthCode. Here it also covers a parseIdToken failure that
        // happens after the tokens were saved.
        emit(
            Failure(
                ApiError.GenericError(
                    message = it.message.toString(),
                    cause = it
                )
            )
        )
    }.flowOn(dispatcher).cancellable()

    /**
     * Refreshes the access token using the stored refresh token and client parameters,
     * and persists the new tokens locally upon success.
     *
     * @param redirectUri redirect URI registered for the client.
     * @param clientId OAuth client identifier.
     * @param clientVersion app version to send to the API.
     * @return [Flow] that emits one [Result] with new [UnauthenticatedTokenInformation]
     *         or an [ApiError] if the refresh failed or preconditions are not met.
     */
    fun refreshAccessToken(
        redirectUri: String,
        clientId: String,
        clientVersion: String
    ): Flow<Result<UnauthenticatedTokenInformation, ApiError>> = flow {
        val refreshToken = localAccessTokenRepository.getRefreshToken()
        // A null or empty refresh token skips the network call and emits one Failure instead.
        if (!refreshToken.isNullOrEmpty()) {
            // A missing verifier is sent as an empty string, and that same empty string is what
            // gets saved below.
            val codeVerifier = localAccessTokenRepository.getCodeVerifier() ?: ""
            when (
                val result = unauthAccessTokenRepository.refreshAccessToken(
                    redirectUri, codeVerifier, clientId, refreshToken, clientVersion
                )
            ) {
                is Success -> {
                    // Saves the verifier that was read, so the next refresh sends the same value.
                    localAccessTokenRepository.saveTokenInfo(
                        token = result.value.accessToken,
                        refreshToken = result.value.refreshToken,
                        tokenType = result.value.tokenType,
                        expiresIn = result.value.expiresIn,
                        codeVerifier = codeVerifier
                    )
                    emit(Success(result.value))
                }
                is Failure -> emit(result)
            }
        } else {
            // Logged before emitting so the empty-token case shows up in logs as well as in the
            // Failure.
            Logger.log(
                LogFeature.featureName,
                "Refresh token inner error Unauthenticated Refresh token empty"
            )
            emit(
                Failure(
                    ApiError.GenericError("Refresh token inner error Unauthenticated Refresh token empty")
                )
            )
        }
    }.catch {
        emit(
            Failure(
                ApiError.GenericError(
                    message = it.message.toString(),
                    cause = it
                )
            )
        )
    }.flowOn(dispatcher).cancellable()

}
