/*
 * Supplies refreshed tokens through two exchange paths: an unauthenticated refresh keyed by an API
 * key, and an authenticated exchange using client credentials. Both paths convert their results to
 * a common RefreshTokenResponse or GenericError. configure must run first, because it stores the
 * configs and context and builds the use cases held in lateinit fields, and several lazy fields
 * reach that context when first read. The returned flows are thin wrappers that map each upstream
 * emission one by one as the caller collects.
 */
package app.auth.signin

import android.content.Context

import app.auth.apikey.ApiKeyUseCase
import app.network.di.NetworkServiceLocator
import token.LocalAccessTokenUseCase
import app.auth2.AuthState
import app.network.services.ServiceHub
import app.security.HashedNonceProvider
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import result.ApiError
import auth.refresh.UnauthTokenRefresher
import auth.token.TrackedTokenStorage
import auth.unauthenticated.UnauthTokenRepositoryImpl
import app.store.JwtDecoder
import session.store.SecurePreferences
import app.core.Base64AndroidEncoder
import app.apikeys.ApiKeysRepository
import app.store.ContextStore
import com.valvirex.wallet.authentication.domain.session.access.model.RefreshTokenResponse
import com.valvirex.wallet.authentication.domain.session.access.model.UnauthenticatedTokenInformation
import com.valvirex.wallet.authentication.domain.token.model.TokenInformation
import com.valvirex.wallet.authentication.domain.utils.AuthConfig
import com.valvirex.wallet.authentication.domain.utils.AuthenticationEnvironment
import com.valvirex.wallet.authentication.domain.utils.UnauthenticatedConfig

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SessionTokenProvider : app.authentication.sdk.SessionRefresher {

    /**
     * One encoder instance is shared by the hashed nonce provider and the authenticated token
     * exchange.
     */
    private val sessionTokenUseCase by lazy { Base64AndroidEncoder() }
    private val sessionRefreshUseCase by lazy { HashedNonceProvider(sessionTokenUseCase) }
    /**
     * Resolved from the global locator on first read, which happens inside configure when
     * productService is fetched for the token repositories.
     */
    private val serviceLocator: ServiceHub by lazy { NetworkServiceLocator.getInstance().locate() }
    private val authRepository by lazy { serviceLocator.apiServices }
    private val authSettingsRepository by lazy { serviceLocator.loyaltyServices }
    /**
     * Reads the lateinit context, so touching this or localAccessTokenRepository before configure
     * has assigned context throws UninitializedPropertyAccessException. Being lazy, it keeps the
     * first context even if configure runs again.
     */
    private val sessionStore by lazy { SecurePreferences(context.applicationContext) }
    /**
     * The same instance is handed to both the authenticated exchange and the unauthenticated
     * refresher in configure.
     */
    private val localAccessTokenRepository by lazy {
        TrackedTokenStorage(sessionStore)
    }
    /**
     * Assigned only in configure; the refresh methods and hasActiveSession dereference these
     * fields, so calling any of them earlier throws.
     */
    private lateinit var getUnauthenticatedAccessTokenUseCase: UnauthTokenRefresher
    private lateinit var getAuthenticatedTokenUseCase: app.auth.token.AuthTokenExchange
    private lateinit var localAccessTokenUseCase: LocalAccessTokenUseCase
    private lateinit var apiKeyUseCase: ApiKeyUseCase
    private lateinit var authConfig: AuthConfig
    private lateinit var unauthenticatedConfig: UnauthenticatedConfig
    private lateinit var context: Context

    // Maps authenticated token results to refresh token responses.
    private class RecognizedTokenFlow(
        private val upstream: Flow<Result2<TokenInformation, ApiError>>
    ) : Flow<Result2<RefreshTokenResponse, ApiError.GenericError>> {
        /**
         * Collecting this flow collects the upstream through a mapping collector, so each upstream
         * value reaches the caller converted, in order, with no buffering.
         */
        override suspend fun collect(
            collector: FlowCollector<Result2<RefreshTokenResponse, ApiError.GenericError>>
        ) {
            upstream.collect(TokenInfoCollector(collector))
        }
    }

    /**
     * Converts one authenticated result per emit: Success copies access, refresh, type and id
     * tokens, and Failure is rebuilt as a GenericError.
     */
    private class TokenInfoCollector(
        private val collector: FlowCollector<Result2<RefreshTokenResponse, ApiError.GenericError>>
    ) : FlowCollector<Result2<TokenInformation, ApiError>> {
        override suspend fun emit(value: Result2<TokenInformation, ApiError>) {
            val mapped = when (value) {
                is Success -> {
                    val tokenInfo = value.value
                    Success(
                        RefreshTokenResponse(
                            accessToken = tokenInfo.accessToken,
                            refreshToken = tokenInfo.refreshToken,
                            tokenType = tokenInfo.tokenType,
                            idToken = tokenInfo.idToken
                        )
                    )
                }

                is Failure -> {
                    // The error code fills both code and, via toString, reason; for example, a
                    // code of 401 yields reason "401", and message is copied unchanged.
                    val error = value.error
                    Failure(
                        ApiError.GenericError(
                            reason = error.code.toString(),
                            message = error.message,
                            code = error.code,
                        )
                    )
                }
            }
            // Emitting directly into the downstream collector means an exception thrown there
            // propagates back through the upstream's collect.
            collector.emit(mapped)
        }
    }

    // Maps unauthenticated token results to refresh token responses.
    private class UnauthenticatedTokenFlow(
        private val upstream: Flow<Result2<UnauthenticatedTokenInformation, ApiError>>
    ) : Flow<Result2<RefreshTokenResponse, ApiError.GenericError>> {
        override suspend fun collect(
            collector: FlowCollector<Result2<RefreshTokenResponse, ApiError.GenericError>>
        ) {
            upstream.collect(UnauthenticatedTokenCollector(collector))
        }
    }

    /**
     * Applies the same conversion as TokenInfoCollector, but to unauthenticated token information,
     * which exposes the same four token fields.
     */
    private class UnauthenticatedTokenCollector(
        private val collector: FlowCollector<Result2<RefreshTokenResponse, ApiError.GenericError>>
    ) : FlowCollector<Result2<UnauthenticatedTokenInformation, ApiError>> {
        override suspend fun emit(value: Result2<UnauthenticatedTokenInformation, ApiError>) {
            val mapped = when (value) {
                is Success -> {
                    val tokenInfo = value.value
                    Success(
                        RefreshTokenResponse(
                            accessToken = tokenInfo.accessToken,
                            refreshToken = tokenInfo.refreshToken,
                            tokenType = tokenInfo.tokenType,
                            idToken = tokenInfo.idToken
                        )
                    )
                }

                is Failure -> {
                    // Builds the error exactly as the authenticated path does, so callers see one
                    // error shape whichever refresh produced it.
                    val error = value.error
                    Failure(
                        ApiError.GenericError(
                            reason = error.code.toString(),
                            message = error.message,
                            code = error.code,
                        )
                    )
                }
            }
            collector.emit(mapped)
        }
    }

    /**
     * Looks up the API key for the RECOGNIZED state at call time, before any collection. It then
     * asks the unauthenticated refresher for a token using the redirect URI and client version
     * from unauthenticatedConfig.
     */
    override fun refreshAuthToken(): Flow<Result2<RefreshTokenResponse, ApiError>> {
        val apiKey = apiKeyUseCase.getApiKey(AuthState.RECOGNIZED)

        return UnauthenticatedTokenFlow(
            getUnauthenticatedAccessTokenUseCase.refreshAccessToken(
                unauthenticatedConfig.redirectUri,
                apiKey,
                unauthenticatedConfig.clientVersion
            )
        )
    }

    /**
     * Differs from refreshAuthToken only in requesting the GUEST API key; the refresher call and
     * the result mapping are the same.
     */
    override fun refreshAuthTokenSilently(): Flow<Result2<RefreshTokenResponse, ApiError>> {
        val apiKey = apiKeyUseCase.getApiKey(AuthState.GUEST)

        return UnauthenticatedTokenFlow(
            getUnauthenticatedAccessTokenUseCase.refreshAccessToken(
                unauthenticatedConfig.redirectUri,
                apiKey,
                unauthenticatedConfig.clientVersion
            )
        )
    }

    /**
     * Goes through the authenticated exchange with the redirect URI, client id, secret and version
     * from authConfig, and maps its results through RecognizedTokenFlow.
     */
    override fun refreshAuthTokenOnExpiry(): Flow<Result2<RefreshTokenResponse, ApiError>> {
        return RecognizedTokenFlow(
            getAuthenticatedTokenUseCase.refreshTokens(
                authConfig.redirectUri,
                authConfig.clientId,
                authConfig.clientSecret,
                authConfig.clientVersion
            )
        )
    }

    // A stored token past its expiry: the interceptor then refreshes it before the call goes out.
    override fun hasActiveSession(): Boolean = localAccessTokenUseCase.hasValidToken() && localAccessTokenRepository.isTokenExpired()

    /**
     * Assigns context before building the exchanges, because building them reads
     * localAccessTokenRepository, whose lazy store needs that context. Calling configure again
     * replaces all four use cases and both configs, but lazy fields already created are kept.
     */
    override fun configure(
        context: Context,
        authConfig: AuthConfig,
        unauthenticatedConfig: UnauthenticatedConfig,
        authenticationEnvironment: AuthenticationEnvironment
    ) {
        this.authConfig = authConfig
        this.unauthenticatedConfig = unauthenticatedConfig
        this.context = context

        // Gets the nonce provider and the encoder, which share one Base64 encoder, along with the
        // shared tracked token storage that also backs hasActiveSession's expiry check.
        getAuthenticatedTokenUseCase = app.auth.token.AuthTokenExchange(
            app.auth4.AuthTokenRepository(
                JwtDecoder(),
                app.auth.token.TokenDataSource(authRepository.productService)
            ),
            sessionRefreshUseCase,
            sessionTokenUseCase,
            mapper.TokenInformationMapper(),
            localAccessTokenRepository
        )

        // Decodes with a different JwtDecoder class from the authenticated repository, yet calls
        // the same productService.
        getUnauthenticatedAccessTokenUseCase = UnauthTokenRefresher(
            UnauthTokenRepositoryImpl(
                barclays.jwt.JwtDecoder(),
                authRepository.productService
            ),
            localAccessTokenRepository,
        )
        // initialize(context) runs on the LocalAccessTokenClient as it is constructed, before the
        // adapter wraps it.
        localAccessTokenUseCase = LocalAccessTokenUseCase(
            app.auth.local.AccessTokenRepository(auth.LocalAccessTokenAdapter(app.authentication.sdk.LocalAccessTokenClient().apply { initialize(context) }))
        )
        // Binds the API key provider to the environment passed here, with key preferences stored
        // through a ContextStore over the same context.
        apiKeyUseCase = ApiKeyUseCase(
            ApiKeysRepository(
                app.auth.apikey.ApiKeyProviderImpl(
                    authenticationEnvironment,
                    app.auth.apikey.ApiKeyPreferenceImpl(ContextStore(context))
                )
            )
        )
    }

}
