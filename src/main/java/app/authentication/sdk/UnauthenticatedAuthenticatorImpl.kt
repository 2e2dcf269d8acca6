package app.authentication.sdk

import android.content.Context
import app.auth2.AuthState
import app.authentication.postlogin.MergeBagPolicy
import app.authentication.postlogin.PostLoginUseCase
import app.authorization.AuthorizationCodeRepositoryImpl
import app.authorization.AuthorizationCodeService
import app.core.Base64UrlEncoder
import app.interceptors.ApiPathConfig
import app.network.di.RetrofitServiceHub
import app.postlogin.PostLoginRepositoryImpl
import app.postlogin.observer.PostLoginDispatcher
import app.postlogin.observer.PostLoginObserver
import app.ui.BrandConfig
import auth.refresh.UnauthTokenRefresher
import auth.token.TrackedTokenStorage
import auth.unauthenticated.UnauthTokenRepositoryImpl
import authcode.AuthorizationCodeParser
import barclays.jwt.JwtDecoder
import com.valvirex.velmedex.barclays.domain.session.model.IdToken
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.wallet.authentication.domain.session.access.model.UnauthenticatedTokenInformation
import com.valvirex.wallet.authentication.domain.signin.authorizationcode.model.AuthorizationCodeRequiredData
import com.valvirex.wallet.authentication.domain.utils.AuthenticationEnvironment
import com.valvirex.wallet.authentication.domain.utils.UnauthenticatedConfig
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import result.ApiError
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import session.store.SecurePreferences
import com.valvirex.velmedex.presentation.session.profile.signin.SessionDependencies
import signin.authcode.AuthorizationCodeFetcher
import signin.authcode.PkceGenerator
import java.util.UUID

/**
 * The guest side of the session SDK: tokens for a shopper who has not signed in with a password.
 *
 * Every token comes from the identity server's authorization-code flow with PKCE: an authorize
 * request (AuthorizationCodeFetcher; GUEST for an anonymous shopper, RECOGNIZED with the
 * externalCustomerId header for a remembered one) and its code exchanged at token.oauth2
 * (UnauthTokenRefresher, which also stores the tokens in the device's token store). A code the
 * app got elsewhere (the web sign-in's redirect) is exchanged with its own code verifier.
 *
 * For a recognized or signed-in shopper the post-login call follows, as SignInController does it:
 * the bag merges when [MergeBagPolicy] says so, and each post-login bag goes to the observers.
 *
 * initialize must run before the token calls.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class UnauthenticatedAuthenticatorImpl : UnauthenticatedAuthenticator {

    private val observerHub = PostLoginDispatcher()

    private lateinit var config: UnauthenticatedConfig
    private lateinit var mergeBagPolicy: MergeBagPolicy
    private lateinit var requiredData: AuthorizationCodeRequiredData
    private lateinit var authorizationCodeService: AuthorizationCodeService
    private lateinit var tokenRefresher: UnauthTokenRefresher
    private lateinit var postLoginUseCase: PostLoginUseCase

    /** The anonymous shopper's id the identity server sees on every authorize request. */
    private val unknownShopperId = UUID.randomUUID().toString()

    override fun initialize(
        context: Context,
        config: UnauthenticatedConfig,
        authenticationEnvironment: AuthenticationEnvironment,
        postLoginMergeBagHelper: MergeBagPolicy
    ) {
        this.config = config
        this.mergeBagPolicy = postLoginMergeBagHelper
        val apiBaseUrl = VelmedexConfig.getInstance(context.applicationContext).apiBaseUrl
        val brandMarket = BrandConfig.getDefault().getBrand().brandCode
        requiredData = AuthorizationCodeRequiredData(CLIENT_ID, config.redirectUri, brandMarket)

        // The identity service lives under the credentials base (as RetrofitServiceHub places it).
        // The authorize answer is a redirect whose Location carries the code: it is read, not followed.
        authorizationCodeService = Retrofit.Builder()
            .baseUrl(apiBaseUrl + ApiPathConfig().getCredentialPathPrefix())
            .client(OkHttpClient.Builder().followRedirects(false).followSslRedirects(false).build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(AuthorizationCodeService::class.java)
        val hub = RetrofitServiceHub(apiBaseUrl)
        tokenRefresher = UnauthTokenRefresher(
            UnauthTokenRepositoryImpl(JwtDecoder(), hub.apiServices.productService),
            TrackedTokenStorage(SecurePreferences(context.applicationContext)),
        )
        postLoginUseCase = PostLoginUseCase(PostLoginRepositoryImpl(hub.catalogServices.catalogService, brandMarket))
    }

    override suspend fun authenticateWithExternalId(
        externalCustomerId: String
    ): Flow<Result<Pair<UnauthenticatedTokenInformation, IdToken>, ApiError>> =
        authorizeAndExchange(AuthState.RECOGNIZED, externalCustomerId)

    override suspend fun getUnauthenticatedToken(): Flow<Result<Pair<UnauthenticatedTokenInformation, IdToken>, ApiError>> =
        authorizeAndExchange(AuthState.GUEST, "")

    override suspend fun exchangeAuthCode(
        code: String,
        codeVerifier: String
    ): Flow<Result<Pair<UnauthenticatedTokenInformation, IdToken>, ApiError>> =
        exchange(code, codeVerifier, AuthState.AUTHENTICATED)

    override fun addObserver(observer: PostLoginObserver) {
        observerHub.addObserver(observer)
    }

    override fun removeObserver(observer: PostLoginObserver) {
        observerHub.removeObserver(observer)
    }

    /** A fresh PKCE verifier per request: the fetcher hashes it into the challenge, the exchange sends it. */
    private suspend fun authorizeAndExchange(
        authState: AuthState,
        externalCustomerId: String
    ): Flow<Result<Pair<UnauthenticatedTokenInformation, IdToken>, ApiError>> {
        val pkce = PkceGenerator(Base64UrlEncoder()) { UUID.randomUUID().toString() }
        val fetcher = AuthorizationCodeFetcher(
            requiredData,
            AuthorizationCodeRepositoryImpl(authorizationCodeService),
            SCOPE,
            pkce,
            AuthorizationCodeParser()
        )
        return fetcher.fetchAuthorizationCode(externalCustomerId, unknownShopperId, authState)
            .flatMapConcat { result ->
                when (result) {
                    is Success -> result.value?.let { exchange(it.code, pkce.codeVerifier, authState) }
                        ?: flowOf(Failure(ApiError.GenericError("No authorization code in the authorize answer")))
                    is Failure -> flowOf(result)
                }
            }
    }

    private suspend fun exchange(
        code: String,
        codeVerifier: String,
        authState: AuthState
    ): Flow<Result<Pair<UnauthenticatedTokenInformation, IdToken>, ApiError>> =
        tokenRefresher.exchangeAuthCode(code, codeVerifier, config.redirectUri, CLIENT_ID, config.clientVersion)
            .map { result ->
                when (result) {
                    is Success -> {
                        val (tokens, idToken) = result.value
                        if (idToken != null) Success(tokens to idToken)
                        else Failure(ApiError.GenericError("The token answer carries no readable id token"))
                    }
                    is Failure -> result
                }
            }
            .flatMapConcat { result ->
                if (result is Success && authState != AuthState.GUEST) postLogin(result, authState) else flowOf(result)
            }

    /** The post-login call for a recognized or signed-in shopper; the token goes on whatever it answers. */
    private fun postLogin(
        token: Success<Pair<UnauthenticatedTokenInformation, IdToken>>,
        authState: AuthState
    ): Flow<Result<Pair<UnauthenticatedTokenInformation, IdToken>, ApiError>> {
        val (tokens, idToken) = token.value
        return postLoginUseCase.postLoginBag(
            tokens.accessToken,
            tokens.tokenType,
            idToken.sessionId.orEmpty(),
            mergeBagPolicy.shouldMergeBag(authState)
        ).onEach { if (it is Success) observerHub.dispatch(it.value) }
            .map { token }
    }

    private companion object {
        const val CLIENT_ID = SessionDependencies.CLIENT_ID
        const val SCOPE = SessionDependencies.SCOPE
    }
}
