/*
 * Exchanges either an authorization code or the stored refresh token for new tokens through
 * IdTokenRepository, saves them in LocalAccessTokenRepository, and reports the outcome as a single
 * Result on a cold Flow. Login also parses the returned id token and refuses accounts flagged for
 * a password reset. Refresh reads the refresh token and piSri that an earlier save left in the
 * store, so it depends on a successful login or refresh having run first. Both flows run their
 * work on the injected dispatcher and turn any thrown exception into a GenericError.
 */
package app.auth.token

import logfeature.LogFeature
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import auth.pingauthorize.BytesEncoder
import app.nonce.NonceProvider
import com.valvirex.velmedex.barclays.domain.session.model.IdToken
import com.valvirex.wallet.authentication.domain.token.model.TokenInformation
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import com.valvirex.velmedex.domain.session.shared.access.LocalAccessTokenRepository
import logger.Logger
import mapper.TokenInformationMapper

class AuthTokenExchange(
    private val getAuthenticatedAccessTokenRepository: IdTokenRepository,
    private val codeChallengeRepository: NonceProvider,
    private val authorizationHeaderRepository: BytesEncoder,
    private val tokenInformationMapper: TokenInformationMapper,
    private val localAccessTokenRepository: LocalAccessTokenRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    // Encodes "clientId:clientSecret" for the authorization header.
    private fun buildBasicAuthHeader(clientId: String, clientSecret: String): String {
        // The id and secret are joined with a colon before the bytes are handed to the encoder.
        val rawCredentials = "$clientId:$clientSecret".toByteArray()
        return authorizationHeaderRepository.encode(rawCredentials)
    }

    fun loginWithAuthorizationCode(
        redirectUri: String,
        state: String,
        code: String,
        clientId: String,
        clientSecret: String,
        clientVersion: String,
    ): Flow<Result2<Pair<TokenInformation, IdToken>, ApiError>> {
        // The flow is cold, so the exchange runs only when collected and runs again on every new
        // collection.
        return flow {
            val result = getAuthenticatedAccessTokenRepository.exchangeAuthorizationCode(
                grantType = AUTHORIZATION_CODE_GRANT_TYPE,
                codeVerifier = codeChallengeRepository.getNonce(),
                redirectUri = redirectUri,
                state = state,
                authCode = code,
                clientId = clientId,
                authorization = buildBasicAuthHeader(clientId, clientSecret),
                clientVersion = clientVersion,
            )

            if (result is Success) {
                val validatedToken = getAuthenticatedAccessTokenRepository.parseIdToken(result.value.idToken)

                // A null parse result ends the login with a GenericError, and no tokens are saved.
                if (validatedToken == null) {
                    emit(Failure(ApiError.GenericError()))
                } else if (validatedToken.shouldResetPassword or validatedToken.mustResetPassword) {
                    emit(Failure(ApiError.PasswordResetError()))
                } else {
                    with(result.value) {
                        // A missing piSri is stored as an empty string; a later refresh reads this
                        // stored value back.
                        localAccessTokenRepository.saveTokenInfo(
                            token = accessToken,
                            refreshToken = refreshToken,
                            tokenType = tokenType,
                            expiresIn = expiresIn,
                            piSri = validatedToken.piSri ?: "",
                        )
                    }
                    // The caller receives the mapped token information paired with the parsed id
                    // token.
                    emit(Success(tokenInformationMapper.map(result.value) to validatedToken))
                }
            } else if (result is Failure) {
                // A repository failure is passed through unchanged.
                emit(result)
            }
        }.catch { ex ->
            emit(Failure(ApiError.GenericError(ex.message.toString(), cause = ex)))
        }.flowOn(dispatcher).conflate()
    }

    /**
     * The catch below handles exceptions from the repository and store calls; a null exception
     * message becomes the text "null".
     */
    fun refreshTokens(redirectUri: String, clientId: String, clientSecret: String, clientVersion: String): Flow<Result2<TokenInformation, ApiError>> = flow {
        val refreshToken = localAccessTokenRepository.getRefreshToken()

        // Both a null and an empty stored token end the refresh here without any network call.
        if (refreshToken.isNullOrEmpty()) {
            val errorMsg = "Refresh token inner error Authenticated Refresh token empty"
            Logger.log(LogFeature.featureName, errorMsg)
            emit(Failure(ApiError.GenericError(errorMsg)))
            // Returning here keeps the flow to a single emission.
            return@flow
        }

        val result = getAuthenticatedAccessTokenRepository.refreshAccessToken(
            grantType = REFRESH_TOKEN_GRANT_TYPE,
            codeVerifier = codeChallengeRepository.getNonce(),
            redirectUri = redirectUri,
            refreshToken = refreshToken,
            clientId = clientId,
            authorization = buildBasicAuthHeader(clientId, clientSecret),
            clientVersion = clientVersion,
        )

        if (result is Success) {
            with(result.value) {
                // Inside with, the plain name refreshToken would resolve to the local stored
                // value, so this.refreshToken is needed to save the new token from the response.
                localAccessTokenRepository.saveTokenInfo(
                    token = accessToken,
                    refreshToken = this.refreshToken,
                    tokenType = tokenType,
                    expiresIn = expiresIn,
                    piSri = localAccessTokenRepository.getPiSri(),
                )
            }
            emit(Success(tokenInformationMapper.map(result.value)))
        } else if (result is Failure) {
            emit(result)
        }
    }.catch { ex ->
        emit(Failure(ApiError.GenericError(ex.message.toString(), cause = ex)))
    }.flowOn(dispatcher).conflate()

    companion object {
        // Standard OAuth 2.0 grant_type values sent with the two kinds of token request.
        private const val AUTHORIZATION_CODE_GRANT_TYPE = "authorization_code"
        private const val REFRESH_TOKEN_GRANT_TYPE = "refresh_token"
    }
}
