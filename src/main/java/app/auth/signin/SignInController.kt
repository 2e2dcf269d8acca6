/*
 * Runs sign-in as chains of cold flows. A Tmx session is fetched and an authorize call returns a
 * flow id and status. The password step then runs through getFlowInfoUseCase, and a COMPLETED
 * result's code is exchanged for tokens. For a new session, a post-login bag is fetched and
 * dispatched to observers before the token pair is emitted. initialize must run first, because it
 * assigns every lateinit use case. tmxSessionId and tmxErrorMessage are written inside flow
 * operators and read by later calls, so results depend on which flows were collected and in what
 * order.
 */
package app.auth.signin

import android.content.Context
import app.auth.apikey.ApiKeyUseCase
import app.auth.authorize.AuthorizeRepositoryImpl
import app.auth.logout.LogoutInteractor
import app.auth.ping.PingUseCase
import app.postlogin.PostLoginRepositoryImpl
import app.auth.tmx.TmxUseCase
import app.auth.token.AuthTokenExchange
import app.auth4.AuthTokenRepository
import app.auth.apikey.ApiKeyPreferenceImpl
import app.auth.apikey.ApiKeyProviderImpl
import app.auth.ping.AuthorizeInfoRepositoryImpl
import app.auth2.AuthState
import app.authentication.postlogin.MergeBagPolicy
import app.authentication.postlogin.PostLoginUseCase
import app.authentication.sdk.AuthenticationClient
import app.apikeys.ApiKeysRepository
import app.postlogin.observer.PostLoginDispatcher
import app.postlogin.observer.PostLoginNotifier
import app.postlogin.observer.PostLoginObserver
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import app.security.HashedNonceProvider
import app.core.Base64AndroidEncoder
import mapper.TokenInformationMapper
import app.session.data.SessionDataSource
import app.session.SessionUseCase
import app.store.AuthStore
import app.store.ContextStore
import app.store.JwtDecoder
import app.analytics4.NewRelicManager as NewRelicClient
import android.app.Application
import app.tmx.TmxCollector
import auth.pingauthorize.PingAuthorizeUseCase
import auth.token.TrackedTokenStorage
import com.valvirex.wallet.authentication.domain.model.PingResultInfo
import com.valvirex.velmedex.barclays.domain.session.model.IdToken
import com.valvirex.wallet.authentication.domain.token.model.TokenInformation
import com.valvirex.wallet.authentication.domain.utils.AuthConfig
import com.valvirex.wallet.authentication.domain.utils.AuthenticationEnvironment
import app.network.services.ServiceHub
import com.valvirex.wallet.authentication.framework.signin.postlogin.model.PostLoginBag
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach

internal class SignInController : AuthenticationClient, PostLoginNotifier {

    /**
     * Exists from construction, so addObserver, removeObserver and dispatchPostLogin work even
     * before initialize.
     */
    private val observerHub = PostLoginDispatcher()

    /**
     * Assigned only in initialize, and so is context. Any public method other than addObserver,
     * removeObserver and dispatchPostLogin throws UninitializedPropertyAccessException before that
     * call.
     */
    private lateinit var getAuthorizeInfoUseCase: PingAuthorizeUseCase
    private lateinit var getFlowInfoUseCase: PingUseCase
    private lateinit var getAuthenticatedTokenUseCase: AuthTokenExchange
    private lateinit var authConfig: AuthConfig
    private lateinit var context: Context
    private lateinit var tmxUseCase: TmxUseCase
    private lateinit var apiKeyUseCase: ApiKeyUseCase
    private lateinit var postLoginMergeBagHelper: MergeBagPolicy
    private lateinit var postLoginUseCase: PostLoginUseCase
    private lateinit var sessionUseCase: SessionUseCase
    private lateinit var logoutUseCase: LogoutInteractor

    /**
     * Holds the id of the latest successful authorize or flow-info result, or the flowId given to
     * getAccessToken. When it is empty, isReadyToSignIn starts a new progressive login. signOut
     * resets it to empty.
     */
    private var tmxSessionId = ""
    /**
     * isReadyToSignIn overwrites it with the fetched Tmx value on success, or with the error's
     * message text on failure. It is then passed as the tmxSessionId argument of
     * startProgressiveLogin and signInWithPing, and to pingWithoutPassword.
     */
    private var tmxErrorMessage = "Tmx session id is empty"

    private val lazyAuthService by lazy { AuthStore() }
    private fun getAuthService() = lazyAuthService
    private val lazyRemoteClient by lazy { HashedNonceProvider(getAuthService()) }
    private fun getRemoteClient() = lazyRemoteClient
    private val lazyServiceLocator = lazy {
        app.network.di.NetworkServiceLocator.getInstance().locate()
    }
    private fun getServiceLocator() = lazyServiceLocator.value
    private val lazyTokenRepository = lazy { getServiceLocator().catalogServices }
    private fun getSessionRepository() = lazyTokenRepository.value
    private val lazyAuthRepository = lazy { getServiceLocator().apiServices }
    private fun getTokenRepository() = lazyAuthRepository.value
    private val lazyCacheRepository = lazy { getServiceLocator().checkoutServices }
    private fun getCacheRepository() = lazyCacheRepository.value
    /**
     * This and the next lazy read the lateinit context, so their first use must come after
     * initialize sets it.
     */
    private val lazyContextStore = lazy { ContextStore(context.applicationContext) }
    private fun getNetworkService() = lazyContextStore.value
    private val lazyMetricsClient = lazy { TrackedTokenStorage(session.store.SecurePreferences(context.applicationContext)) }
    private fun getMetricsService() = lazyMetricsClient.value

    // DalsaLio org id for the given environment
    private fun getClientId(authenticationEnvironment: AuthenticationEnvironment): String =
        if (authenticationEnvironment is AuthenticationEnvironment.Production) {
            "YOUR_TMX_ORG_ID_PROD"
        } else {
            "YOUR_TMX_ORG_ID"
        }

    /**
     * Restarts progressive login without an email, so no password requirement is sent and the
     * flow-info lookup is skipped. It retries signInWithPing once the status is
     * USERNAME_PASSWORD_REQUIRED, and each further FallbackRequiredError starts another round.
     */
    private fun loginWithFallback(
        username: String,
        password: String,
        tmxSessionId: String,
        additionalHeaderInfo: Map<String, String>,
    ): Flow<Result2<Pair<TokenInformation, IdToken>, ApiError>> {
        return startProgressiveLogin(tmxSessionId, additionalHeaderInfo)
            .flatMapLatest { result ->
                when (result) {
                    is Success -> {
                        signInWithPing(
                            username,
                            password,
                            tmxSessionId,
                            additionalHeaderInfo
                        )
                    }

                    is Failure -> {
                        flowOf(Failure(result.error))
                    }
                }
            }
    }

    /**
     * Only a COMPLETED status, in any letter case, reaches the code exchange; any other status
     * becomes a GenericError holding the status text. disableApiKeyCall is forwarded as
     * isSessionExtension, so true skips the post-login bag.
     */
    private fun buildSignInResult(
        flowInformation: PingResultInfo,
        disableApiKeyCall: Boolean
    ): Flow<Result2<Pair<TokenInformation, IdToken>, ApiError>> {
        if (flowInformation.status.equals("COMPLETED", true)) {
            val authorizeResponse = flowInformation.authorizeResponse
            return getAuthenticatedTokenUseCase.loginWithAuthorizationCode(
                authConfig.redirectUri,
                authorizeResponse.state,
                authorizeResponse.code,
                authConfig.clientId,
                authConfig.clientSecret,
                authConfig.clientVersion
            ).flatMapLatest { resultToken ->
                when (resultToken) {
                    is Success -> {
                        extendOrCreateSession(
                            resultToken.value.first.accessToken,
                            resultToken.value.first.tokenType,
                            disableApiKeyCall,
                            resultToken
                        )
                    }

                    is Failure -> {
                        // A password-reset failure first clears sign-in state through signOut,
                        // then the same failure goes downstream.
                        if (resultToken.error is ApiError.PasswordResetError) {
                            signOut()
                        }

                        flowOf(resultToken)
                    }
                }
            }
        } else {
            return flow {
                emit(
                    Failure(
                        ApiError.GenericError(
                            flowInformation.status
                        )
                    )
                )
            }
        }
    }

    /**
     * Sets the auth state to AUTHENTICATED before anything is emitted. An extension emits the
     * token result as is. Otherwise the bag is requested with the stored session id, or an empty
     * string when none exists. MappedTokenFlow turns every bag result into one token emission, so
     * a Failure followed by a Success gives two token emissions and one dispatch.
     */
    private suspend fun extendOrCreateSession(
        accessToken: String,
        tokenType: String,
        isSessionExtension: Boolean,
        resultToken: Success<Pair<TokenInformation, IdToken>>
    ): Flow<Result2<Pair<TokenInformation, IdToken>, ApiError>> {
        val authState = AuthState.AUTHENTICATED
        apiKeyUseCase.updateAuthState(authState)

        return if (!isSessionExtension) {
            val sessionId = sessionUseCase.getSessionId() ?: ""
            // The same AUTHENTICATED state is also passed to shouldMergeBag, whose result becomes
            // the fourth argument of postLoginBag.
            val postLoginFlownew =
                postLoginUseCase.postLoginBag(
                    accessToken,
                    tokenType,
                    sessionId,
                    postLoginMergeBagHelper.shouldMergeBag(authState)
                ).onEach {
                    // onEach runs only while MappedTokenFlow collects, so each dispatch happens
                    // just before the matching token emission.
                    when (it) {
                        is Success -> {
                            dispatchPostLogin(it.value)
                        }
                        is Failure -> Unit
                    }
                }
            MappedTokenFlow(postLoginFlownew, resultToken)
        } else flowOf(resultToken)
    }

    /**
     * Re-emits from inside collect, which stays in the flow builder's coroutine as flow requires.
     */
    private fun startProgressiveLogin(
        tmxSessionId: String,
        additionalHeaders: Map<String, String>,
        progressiveLoginEmail: String? = null,
    ): Flow<Result2<Unit, ApiError>> = flow {
        // isPasswordRequired is true only for a non-blank email, but the lookup below runs for any
        // non-null one. A blank, non-null email sends false to authorizeInfoFlow and still calls
        // fetchFlowInfo.
        val isPasswordRequired = !progressiveLoginEmail.isNullOrBlank()

        getAuthorizeInfoUseCase.authorizeInfoFlow(
            authConfig.clientId,
            authConfig.scope,
            authConfig.state,
            authConfig.redirectUri,
            tmxSessionId,
            false,
            isPasswordRequired,
        ).flatMapLatest { resultFlow ->
            if (progressiveLoginEmail != null && resultFlow is Success) {
                // Reuses the authorize result's id as the flow id. Under flatMapLatest, a new
                // authorize emission cancels a lookup still running.
                fetchFlowInfo(resultFlow.value.id, progressiveLoginEmail, additionalHeaders)
            } else {
                flowOf(resultFlow)
            }
        }.collect { result ->
            if (result is Success) {
                // Every successful result stores its id here, whatever its status. A later
                // isReadyToSignIn then skips progressive login even if this call emitted a
                // GenericError.
                this@SignInController.tmxSessionId = result.value.id

                // Only USERNAME_PASSWORD_REQUIRED, in any case, counts as ready; COMPLETED, for
                // instance, becomes a GenericError.
                if (result.value.status.equals("USERNAME_PASSWORD_REQUIRED", ignoreCase = true)) {
                    this@flow.emit(Success(Unit))
                } else {
                    this@flow.emit(Failure(ApiError.GenericError(result.value.status)))
                }
            } else if (result is Failure) {
                this@flow.emit(Failure(result.error))
            }
        }
    }

    private fun signInWithPing(
        email: String,
        password: String,
        tmxSessionId: String,
        additionalHeaderInfo: Map<String, String>
    ): Flow<Result2<Pair<TokenInformation, IdToken>, ApiError>> {
        // Sends both the stored field and the parameter. They can differ, because getAccessToken
        // passes tmxErrorMessage as the parameter. A success continues as a new session.
        return getFlowInfoUseCase.pingWithPassword(email, password, this.tmxSessionId, tmxSessionId, additionalHeaderInfo)
            .flatMapLatest { resultFlow ->
            when (resultFlow) {
                is Success -> {
                    buildSignInResult(resultFlow.value, false)
                }

                is Failure -> {
                    when {
                        resultFlow.error is ApiError.FallbackRequiredError -> {
                            loginWithFallback(
                                email, password, tmxSessionId, additionalHeaderInfo
                            )
                        }
                        // Code 2001 clears sign-in state and is reported as PasswordResetError,
                        // the same error buildSignInResult handles by signing out.
                        resultFlow.error.code == 2001 -> {
                            signOut()
                            flowOf(Failure(ApiError.PasswordResetError()))
                        }
                        else -> {
                            flowOf(Failure(resultFlow.error))
                        }
                    }
                }
            }
        }
    }

    private fun fetchFlowInfo(
        flowId: String,
        username: String,
        additionalHeaders: Map<String, String>
    ): Flow<Result2<PingResultInfo, ApiError>> {
        // The third argument comes from the tmxErrorMessage field, so the value from the latest
        // isReadyToSignIn is sent.
        return getFlowInfoUseCase.pingWithoutPassword(username, flowId, tmxErrorMessage, additionalHeaders)
    }

    /**
     * extendOrCreateSession calls this for each Success bag, reaching whichever observers are
     * registered at that moment.
     */
    fun dispatchPostLogin(postLoginBag: PostLoginBag) {
        observerHub.dispatch(postLoginBag)
    }

    /**
     * Tmx is fetched with "returningCustomer", and its value goes to authorizeInfoFlow with the
     * sixth argument true. A COMPLETED status becomes a session extension without a post-login
     * bag. Any other status yields SignInRequiredError carrying the status and flow id.
     */
    override fun getCurrentToken(): Flow<Result2<Pair<TokenInformation, IdToken>, ApiError>> {
        return tmxUseCase.fetchTmxSession("returningCustomer")
            .flatMapLatest { command ->
                when (command) {
                    is Success -> {
                        getAuthorizeInfoUseCase.authorizeInfoFlow(
                            authConfig.clientId,
                            authConfig.scope,
                            authConfig.state,
                            authConfig.redirectUri,
                            command.value,
                            true
                        ).flatMapLatest { resultFlow ->
                            when (resultFlow) {
                                is Success -> {
                                    // Stored before the status check, so after a
                                    // SignInRequiredError, a getAccessToken call with a null
                                    // flowId reuses this id.
                                    tmxSessionId = resultFlow.value.id
                                    if (resultFlow.value.status.equals("COMPLETED", true)) {
                                        buildSignInResult(resultFlow.value, true)
                                    } else {
                                        flowOf(
                                            Failure(
                                                ApiError.SignInRequiredError(
                                                    status = resultFlow.value.status,
                                                    flowId = resultFlow.value.id
                                                )
                                            )
                                        )
                                    }
                                }

                                is Failure -> {
                                    flowOf(resultFlow)
                                }
                            }
                        }
                    }

                    is Failure -> flowOf(Failure(command.error))
                }
            }
    }

    /**
     * Sets context, config and merge policy first, because the lazy ContextStore and
     * TrackedTokenStorage read context and getMetricsService is called below. The Application cast
     * throws ClassCastException if applicationContext is not an Application.
     */
    public override fun initialize(
        context: Context,
        authConfig: AuthConfig,
        authenticationEnvironment: AuthenticationEnvironment,
        newRelicKey: String,
        postLoginMergeBagHelper: MergeBagPolicy
    ) {
        this.authConfig = authConfig
        this.context = context
        this.postLoginMergeBagHelper = postLoginMergeBagHelper
        val newRelicClient = NewRelicClient.getInstance()
        newRelicClient.initialize(newRelicKey, context.applicationContext as Application)

        val tmxCollector =
            TmxCollector().apply {
                configure(
                    context.applicationContext,
                    getClientId(authenticationEnvironment)
                )
            }
        tmxUseCase =
            TmxUseCase(
                tmxCollector,
                newRelicClient
            )

        val authorizeRepository =
            AuthorizeRepositoryImpl(getTokenRepository().userService)
        val authorizeInfoRepository =
            AuthorizeInfoRepositoryImpl(authorizeRepository, ContextStore(context.applicationContext))
        getAuthorizeInfoUseCase =
            PingAuthorizeUseCase(authorizeInfoRepository, getRemoteClient())

        val flowRepository =
            app.auth.flow2.FlowRepository(app.auth.flow.OrderDataSource(getTokenRepository().orderService))
        getFlowInfoUseCase = PingUseCase(flowRepository)

        val catalogService = getSessionRepository().catalogService
        val pricingService = getSessionRepository().pricingService

            // AuthTokenExchange and the StoredSession below share one TrackedTokenStorage, because
            // getMetricsService returns the same lazy instance each time.
            getAuthenticatedTokenUseCase =
            AuthTokenExchange(
                AuthTokenRepository(
                    JwtDecoder(),
                    app.auth.token.TokenDataSource(getTokenRepository().productService)
                ),
                getRemoteClient(),
                Base64AndroidEncoder(),
                TokenInformationMapper(),
                getMetricsService()
            )

        val apiKeysRepository =
            ApiKeysRepository(
                ApiKeyProviderImpl(
                    authenticationEnvironment,
                    ApiKeyPreferenceImpl(ContextStore(context))
                )
            )

        apiKeyUseCase = ApiKeyUseCase(apiKeysRepository)
        postLoginUseCase =
            PostLoginUseCase(
                PostLoginRepositoryImpl(
                    catalogService,
                    authConfig.brandMarket
                )
            )
        // sessionUseCase and storedSession each build their own SessionDataSource and
        // SessionPreferencesStore over the same pricingService.
        sessionUseCase =
            SessionUseCase(
                SessionDataSource(
                    pricingService,
                    session.store.SessionPreferencesStore(context)
                )
            )

        // One StoredSession serves as both the access-token repository and the session repository
        // of LogoutInteractor.
        val storedSession = app.auth.logout.StoredSession(
            getMetricsService(),
            SessionDataSource(
                pricingService,
                session.store.SessionPreferencesStore(context)
            )
        )
        logoutUseCase = LogoutInteractor(
            app.auth.logout2.LogoutRepositoryImpl(
                getSessionRepository().inventoryService,
                getTokenRepository().cartService, getCacheRepository().checkoutService
            ),
            localAccessTokenRepository = storedSession,
            brandMarket = authConfig.brandMarket,
            sessionRepository = storedSession
        )
    }

    override fun addObserver(observer: PostLoginObserver) {
        observerHub.addObserver(observer)
    }

    override fun removeObserver(observer: PostLoginObserver) {
        observerHub.removeObserver(observer)
    }

    override fun getAccessToken(
        username: String,
        password: String,
        additionalHeaders: Map<String, String>,
        flowId: String?
    ): Flow<Result2<Pair<TokenInformation, IdToken>, ApiError>> {
        // A null flowId keeps the id stored by the last authorize call.
        flowId?.let { tmxSessionId = it }
        // The tmxErrorMessage field, not the stored id, fills the tmxSessionId parameter; the
        // stored id is sent separately inside signInWithPing.
        return signInWithPing(username, password, tmxErrorMessage, additionalHeaders)
    }

    /**
     * Clearing the field makes the next isReadyToSignIn start a new progressive login. Both
     * trackBreadcrumb calls go through the lazy ContextStore, which needs context to be set.
     */
    override fun signOut() {
        tmxSessionId = ""
        getNetworkService().trackBreadcrumb("PF")
        getNetworkService().trackBreadcrumb("PF.PERSISTENT")
    }

    /**
     * Records each Tmx result into tmxErrorMessage before branching. If no id is stored,
     * progressive login runs with that value; otherwise Success(Unit) is emitted at once. So once
     * an id is stored, repeat calls skip authorize until signOut clears it.
     */
    override fun isReadyToSignIn(
        additionalHeaders: Map<String, String>,
        progressiveLoginEmail: String?
    ): Flow<Result2<Unit, ApiError>> {
        return tmxUseCase.fetchTmxSession("isReadyToSignIn")
            .flatMapLatest {
                tmxErrorMessage =
                    when (it) {
                        is Success -> it.value
                        is Failure -> it.error.message.toString()
                    }
                if (tmxSessionId.isBlank()) {
                    startProgressiveLogin(tmxErrorMessage, additionalHeaders, progressiveLoginEmail)
                } else {
                    flowOf(Success(Unit))
                }
            }
    }

    /**
     * signOut runs when this method is called, not when the flow is collected. The logout flow
     * receives the stored session id, or an empty string when none exists.
     */
    override fun validateSession(): Flow<Result2<Unit, ApiError>> {
        signOut()
        return logoutUseCase.logoutFlow(sessionUseCase.getSessionId() ?: "")
    }
}
