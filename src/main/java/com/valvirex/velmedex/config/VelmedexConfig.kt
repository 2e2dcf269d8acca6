package com.valvirex.velmedex.config

import app.beltato.BeltatoApi
import app.beltato.BeltatoApiImpl
import app.dorveno.BrandKeys
import com.garnora.granifysdk.Beltato
import analytics.dispatch.AnalyticsDispatcher
import account.data.LoggedStatusRepository
import account.data2.AccountMapper
import account.data2.AccountRepository
import android.content.Context
import app.account.session.LoggedStatusResolver
import app.analytics.storage.AnalyticsStorage
import app.analytics4.NewRelicTracker
import app.auth.local.AccessTokenRepository
import app.config4.ServerConfig
import app.authentication.sdk.ClientIdentity
import app.authentication.sdk.LocalAccessTokenClient
import app.core.UniqueIdProvider
import app.featureflags.FeatureFlagService
import app.featureflags.OptimizelyFeatureFlagProvider
import app.featureflags.OptimizelyFeatureFlagService
import app.tracking2.AttributionTracker
import app.interceptors.ApiPathConfig
import app.interceptors.AuthorizationInterceptor
import app.interceptors.RequestModifierInterceptor
import app.auth3.SessionAuthenticator
import app.auth3.SessionRefresher
import app.di.ServiceLocator
import app.di.ServiceLocator2
import app.di.UseCaseRegistry
import com.valvirex.velmedex.framework.network.interceptor.SessionIdRefreshInterceptor
import com.valvirex.velmedex.framework.network.interceptor.SessionRefreshInterceptor
import app.wallet.ValueCenterWalletApi
import app.wallet.WalletRepository
import app.wallet4.WalletService
import auth.LocalAccessTokenAdapter
import com.valvirex.velmedex.framework.room.VelmedexDatabase
import com.attentive.androidsdk.AttentiveConfig
import com.optimizely.ab.Optimizely
import optimizely.OptimizelyClient
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import java.util.concurrent.TimeUnit
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import mappers.WalletMapper
import token.LocalAccessTokenUseCase
import wallet.service.WalletManager

/**
 * The app-wide container, one per process, built on the application context. The base URL is a
 * setting: the system property [API_URL], else the same key in the [SETTINGS] preferences, else
 * the shop's host. The content service and sign-in live under it ("ams/", "as/").
 */
class VelmedexConfig private constructor(private val context: Context) {

    private val settings = context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE)

    val apiBaseUrl: String get() = System.getProperty(API_URL) ?: settings.getString(API_URL, null) ?: SHOP_URL
    val amsBaseUrl: String get() = apiBaseUrl + "ams/"
    val authBaseUrl: String get() = apiBaseUrl + "as/"

    val baseRetrofit: Retrofit by lazy {
        Retrofit.Builder().baseUrl(apiBaseUrl).client(apiClient).addConverterFactory(GsonConverterFactory.create()).build()
    }

    /**
     * The API host's client: the stored sign-in token rides as the Authorization header on the general paths (ApiPathConfig).
     * The session interceptors stand before it, so a call they send again after a refresh goes out with the new token.
     */
    private val apiClient: OkHttpClient by lazy {
        val authorization = AuthorizationInterceptor(
            listOf(apiBaseUrl.toHttpUrl().host), ApiPathConfig().getGeneralPaths().map { "$it*" }, localAccessTokenProvider, sessionTracker
        )
        OkHttpClient.Builder()
            .addInterceptor { sessionIdRefreshInterceptor.intercept(it) }
            .addInterceptor { sessionRefreshInterceptor.intercept(it) }
            .addInterceptor(RequestModifierInterceptor(listOf(authorization))).build()
    }

    /**
     * The session interceptors: an ended session id (SessionRefresher) or an expired or refused token (SessionAuthenticator,
     * over the token refresher) is renewed and the call retried. Built on the first call, as the session clients they hold
     * are built over [retrofit].
     */
    private val sessionIdRefreshInterceptor: Interceptor by lazy {
        ServiceLocator.setAppContext(context)
        SessionIdRefreshInterceptor(SessionRefresher(ServiceLocator2.sessionManager(), sessionTracker))
    }
    private val sessionRefreshInterceptor: Interceptor by lazy {
        SessionRefreshInterceptor(
            ServiceLocator2.sessionRefresher(),
            SessionAuthenticator(
                ServiceLocator2.authenticationClient(), ServiceLocator2.unauthenticatedAuthenticator(), ServiceLocator2.sessionRefresher(),
                ServiceLocator2.sessionManager(), restClient, UseCaseRegistry.accountUseCase, sessionTracker
            ),
            sessionTracker
        )
    }
    val retrofit: Retrofit get() = baseRetrofit

    /** The content service (AMS), under [amsBaseUrl]. */
    val amsRetrofit: Retrofit by lazy {
        Retrofit.Builder().baseUrl(amsBaseUrl).addConverterFactory(GsonConverterFactory.create()).build()
    }

    /** Reviews (read and write) and recommendations are served on the API host. */
    val powerReviewRetrofit: Retrofit get() = baseRetrofit
    val powerReviewWriteRetrofit: Retrofit get() = baseRetrofit
    val recommendationsRetrofit: Retrofit get() = baseRetrofit

    /** The server environment the app runs against (see ServerConfig). */
    val environment: ServerConfig by lazy { ServerConfig(context) }

    val eventBus: AnalyticsStorage by lazy { AnalyticsDispatcher() }
    val consentTracker: AttributionTracker by lazy { AttributionTracker(false) }
    lateinit var attentiveClient: AttentiveConfig

    /**
     * Optimizely decisions for this install's id, over the project datafile at the API host's flags/datafile.json (read
     * once, off the main thread); when it can't be read every flag is off.
     */
    val featureFlagService: FeatureFlagService by lazy {
        val datafile = runBlocking(Dispatchers.IO) {
            runCatching {
                OkHttpClient.Builder().callTimeout(3, TimeUnit.SECONDS).build()
                    .newCall(Request.Builder().url(apiBaseUrl + "flags/datafile.json").build()).execute()
                    .use { if (it.isSuccessful) it.body?.string() else null }
            }.getOrNull()
        }
        val optimizely = Optimizely.builder().apply { if (datafile != null) withDatafile(datafile) }.build()
        OptimizelyFeatureFlagService(optimizely, UniqueIdProvider(context).getUniqueId())
    }
    val featureFlags: OptimizelyClient by lazy { OptimizelyFeatureFlagProvider(APP_VERSION, featureFlagService) }

    /** Screen-load timing, events and handled exceptions, sent to New Relic once initialized. */
    val sessionTracker: NewRelicTracker by lazy { NewRelicTracker() }

    /** The stored sign-in token: client id = token type, client secret = access token. */
    val localAccessTokenProvider: ClientIdentity by lazy { LocalAccessTokenClient().also { it.initialize(context) } }
    /** The same client under the name VelmedexApp (initialize at start) and the backdoor read. */
    val dataStore: ClientIdentity get() = localAccessTokenProvider

    /** The shopper's logged status, from the local account table plus the stored access token. */
    val restClient: LoggedStatusResolver by lazy {
        val accessTokenUseCase = LocalAccessTokenUseCase(AccessTokenRepository(LocalAccessTokenAdapter(localAccessTokenProvider)))
        LoggedStatusResolver(LoggedStatusRepository(AccountRepository(VelmedexDatabase.getDatabase(context), AccountMapper())), accessTokenUseCase)
    }

    /** The shopper's wallet: stored in the local database, refreshed from the wallet service. */
    val reviewDataSource: WalletManager by lazy {
        WalletManager(
            app.wallet.data.WalletRepository(
                WalletRepository(VelmedexDatabase.getDatabase(context), WalletMapper()),
                ValueCenterWalletApi(retrofit.create(WalletService::class.java)),
            )
        )
    }

    /** Feature switches kept in the settings preferences; off unless set. */
    fun isMultiMatchEnabled(): Boolean = settings.getBoolean("multi_match_enabled", false)
    fun isBeltatoEnabled(): Boolean = settings.getBoolean("beltato_enabled", false)
    /** Activated once, when Beltato is first used; its server stands at the app's API address (the stand-in). */
    private val beltatoApi: BeltatoApi by lazy {
        Beltato.instance.baseUrl = apiBaseUrl
        BeltatoApiImpl().also { it.activateBeltato(context, BrandKeys.getFallbackKey(false), APP_VERSION) }
    }
    /** The Beltato SDK bridge, or null when Beltato is switched off. */
    val beltatoManager: BeltatoApi? get() = if (isBeltatoEnabled()) beltatoApi else null

    companion object {
        const val SETTINGS = "velmedex_settings"
        const val API_URL = "velmedex.api.url"
        const val APP_VERSION = "14.1.0"
        private const val SHOP_URL = "https://www.shop.example/"

        @Volatile
        private var instance: VelmedexConfig? = null

        fun getInstance(context: Context): VelmedexConfig = instance ?: synchronized(this) {
            instance ?: VelmedexConfig(context.applicationContext).also { instance = it }
        }

        fun getOrCreate(context: Context): VelmedexConfig = getInstance(context)

        fun create(context: Context): VelmedexConfig = getInstance(context)

        /**
         * An image's address: the image paths the services send (with or without a leading slash) are read on the API
         * host, the configured [apiBaseUrl], as the app's other calls are; a full address stays as it is.
         */
        fun imageUrl(path: String): String {
            val base = instance?.apiBaseUrl ?: System.getProperty(API_URL) ?: SHOP_URL
            return base.toHttpUrl().resolve(path)?.toString() ?: path
        }
    }
}
