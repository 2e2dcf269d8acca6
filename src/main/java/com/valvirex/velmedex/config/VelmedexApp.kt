/*
 * Sets up the process when Android starts the application. attachBaseContext and onCreate
 * initialize SDKs, the service locators and the analytics event bus in a fixed order, and register
 * activity and process lifecycle observers. Most setup reads the lazily built VelmedexConfig
 * through component, so that object is created on first use inside onCreate. The companion is
 * itself an activity lifecycle callback and keeps flags and a ForegroundTracker for the life of
 * the process. Long-running work, the personalization refresh and the logged-status collection,
 * runs in applicationScope, which is cancelled only in onTerminate.
 */
package com.valvirex.velmedex.config

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.preference.PreferenceManager
import com.attentive.androidsdk.AttentiveConfig
import com.attentive.androidsdk.AttentiveEventTracker
import com.fullstory.FS
import com.valvirex.velmedex.framework.room.VelmedexDatabase
import com.valvirex.velmedex.presentation.home.HomeActivity
import com.valvirex.velmedex.presentation.home.buy.tallavan.TallaVanActivity
import com.valvirex.velmedex.presentation.welcome.WelcomeFlowActivity
import com.valvirex.mobile.gap.R
import com.google.android.libraries.places.api.Places
import eb.InAppMessaging
import app.ui.BrandConfig
import inappmessage.BrazeIntegration
import gf.OptimizelyLifecycleObserver
import auth.LocalAccessTokenAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import optimizely.OptimizelyClient
import rokt.RoktLauncher
import com.raltetia.roktsdk.Rokt
import account.data.LoggedStatusRepository
import app.lifecycle.WalletLifecycleCallbacks
import app.session.ForegroundTracker
import app.session.SessionActivity
import app.auth.local.AccessTokenRepository
import analytics3.AnalyticsEnvironment
import analytics3.DataSink
import app.core.UniqueIdProvider
import app.di.ServiceLocator
import app.barclays.card.ServiceLocatorImpl
import app.barclays.locator.AppLocator
import app.variables.AppVariables
import app.presentation.base.BrowseSearchViewModel
import token.LocalAccessTokenUseCase
import tl.TealiumEvent
import app.feedback.medallia.FeedbackManager
import app.bag.factories.AcceleratedCheckoutReviewFactory
import app.bag.factories.BagFragment
import app.bag.factories.TokenStore
import app.profile.viewmodel.AccountViewModelHolder
import app.profile.viewmodel.AnalyticsServiceHolder
import app.profile.viewmodel.TrackerViewModel
import app.profile.viewmodel.FavoritesViewModel
import app.profile.viewmodel.RegisterViewModelHolder
import app.profile.viewmodel.SessionViewModel
import app.profile.viewmodel.SignInViewModelHost
import app.account.session.LoggedStatusResolver
import app.payment.ui.AddCardViewModel
import yh.ConsentManager
import account.data2.AccountMapper
import account.data2.AccountRepository
import app.favorites2.DelegatingUnavailableFavoritesStore
import app.favorites2.SharedPreferencesUnavailableFavorites

/**
 * The application. Its companion doubles as the app-wide activity lifecycle callbacks, so that
 * state lives for the process.
 */
class VelmedexApp : Application() {

    // App-wide activity lifecycle callbacks, registered in onCreate
    companion object : Application.ActivityLifecycleCallbacks {
        /**
         * Created on first access; the same instance is added as a process lifecycle observer in
         * registerLifecycleObservers and is updated on each activity start.
         */
        val analyticsBridge: ForegroundTracker by lazy {
            ForegroundTracker()
        }
        /**
         * Set when HomeActivity pauses and cleared only when some other activity resumes, so Home
         * pausing and then Home resuming leaves it true, while Home pausing and then another
         * activity resuming makes it false.
         */
        var isHomeWasPaused = false
        var isCheckoutFlowActive = false
        var isTracingEnabled = false

        /**
         * Gives code outside the class, such as AccountStatusCollector, the private component,
         * building it if it has not been built yet.
         */
        fun componentOf(app: VelmedexApp): VelmedexConfig = app.component

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

        override fun onActivityPaused(activity: Activity) {
            if (activity is HomeActivity) {
                isHomeWasPaused = true
            }
        }

        /**
         * Runs on every resume, so an activity whose intent still carries tealium_trace_id logs
         * the trace event again each time it is resumed.
         */
        override fun onActivityResumed(activity: Activity) {
            val data = activity.intent?.data
            data?.getQueryParameter("tealium_trace_id")?.let {
                // Built from the resuming activity, not taken from the application's own
                // component.
                val component = VelmedexConfig.create(activity)
                val tlTealium = component.eventBus
                tlTealium.logEvent(TealiumEvent.TealiumTraceEvent(it))
            }
            if (activity !is HomeActivity) {
                isHomeWasPaused = false
            }
        }

        override fun onActivityStarted(activity: Activity) {
            analyticsBridge.activity = activity
            // Only activities implementing SessionActivity are told; after notifying,
            // lastBackgroundTime is stamped with the current time.
            if (analyticsBridge.isSessionExpired() && activity is SessionActivity) {
                activity.onSessionExpired()
                analyticsBridge.lastBackgroundTime = System.currentTimeMillis()
            }
        }

        override fun onActivityStopped(activity: Activity) = Unit

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

        override fun onActivityDestroyed(activity: Activity) = Unit

    }

    /**
     * Deferred so VelmedexConfig.create runs on first access, not at construction, before the base
     * context is attached.
     */
    private val componentLazy = lazy { VelmedexConfig.create(this) }
    private val component: VelmedexConfig get() = componentLazy.value


    /**
     * SupervisorJob keeps one failed child, such as a personalization refresh, from cancelling the
     * scope and the logged-status collection beside it.
     */
    private val applicationScope: CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Default)

    private val dependenciesLazy = lazy { TrackerViewModel() }
    val dependencies: TrackerViewModel
        get() = dependenciesLazy.value

    /**
     * A getter, so each access calls VelmedexDatabase.getDatabase(this) again.
     */
    private val database: VelmedexDatabase
        get() = VelmedexDatabase.getDatabase(this)

    var accountRepository: AccountViewModelHolder? = null
    var orderRepository: SignInViewModelHost? = null
    var tokenStore: TokenStore? = null
    var profileRepository: RegisterViewModelHolder? = null
    var featureToggles: AnalyticsServiceHolder? = null
    var locationRepository: FavoritesViewModel? = null
    var pushRegistry: AcceleratedCheckoutReviewFactory? = null
    var consentManager: ConsentManager? = null
    var addressRepository: SessionViewModel? = null
    var localeProvider: BagFragment? = null
    var deepLinkRouter: AddCardViewModel? = null
    var sessionStore: BrowseSearchViewModel? = null

    override fun attachBaseContext(context: Context) {
        FS.init(this, context)
        super.attachBaseContext(context)
    }

    override fun onCreate() {
        // Runs before super.onCreate.
        initPreferences()
        super.onCreate()
        // The manifest's theme, whose attributes views built from the application context (the Home feed's loyalty card) resolve.
        setTheme(applicationInfo.theme)
        // Paired with clearAppContext in onTerminate.
        ServiceLocator.setAppContext(applicationContext)
        // The card module's screens and its apply service read their locator from AppLocator.
        AppLocator.instance.register(ServiceLocatorImpl(applicationContext).apply { setNetworkClient(VelmedexConfig.getInstance(applicationContext).retrofit) })
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // Registered in onCreate, before any activity is created, so the companion sees callbacks
        // for every activity.
        registerActivityLifecycleCallbacks(Companion)
        // Read at once on the next line; the same client then serves the observer and
        // registerActivityTrackers.
        val optimizelyHelper = lazy { component.featureFlags }
        // Checked once at startup; if isLegacyEnabled is false now, the observer is not registered
        // for this process.
        if (optimizelyHelper.value.isLegacyEnabled) {
            val monitor =
                OptimizelyLifecycleObserver(optimizelyHelper.value)
            registerActivityLifecycleCallbacks(monitor)
        }
        registerLifecycleObservers()
        initPlacesSdk()
        checkAppVersion()
        // Initializes the event bus before initNavigation, initCrashlytics and the account-status
        // collection write to it.
        registerStartupObservers()
        initNavigation()
        initCrashlytics()
        initMarketing()
        registerActivityTrackers(optimizelyHelper.value)
        initRemoteConfig()
        resetConsentPrompt()
        observeAccountStatus()
        initAttentiveSdk()
    }

    /**
     * Android calls onTerminate only in emulated process environments, so on devices this cleanup
     * does not normally run.
     */
    override fun onTerminate() {
        super.onTerminate()
        applicationScope.cancel()
        ServiceLocator.clearAppContext()
    }

    private fun registerStartupObservers() {
        // Uses a single DataSink.NoOp sink; initCrashlytics later asks the bus for that same
        // sink's engine key.
        component.eventBus.initialize(this, analyticsEnvironment, listOf(DataSink.NoOp))
    }

    private fun initAttentiveSdk() {
        val builder = AttentiveConfig.Builder()
        builder.domain(BrandConfig.getDefault().getBrandSlug())
        builder.mode(AttentiveConfig.Mode.PRODUCTION)
        builder.applicationContext(applicationContext)
        // Stored on the component first, and the event tracker is then initialized with that
        // stored config.
        component.attentiveClient = builder.build()
        AttentiveEventTracker.getInstance().initialize(component.attentiveClient)
    }

    private fun initPlacesSdk() {
        Places.initialize(this, getString(R.string.GOOGLE_API_KEY))
    }

    private fun initRemoteConfig() {
        component.dataStore.initialize(this)
    }

    private fun checkAppVersion() {
        // Version name without dots, read as a number
        val versionNumber = "14.1.0".replace(".", "").toIntOrNull()
        // For "14.1.0" this passes 1410; text that does not parse gives null and
        // FeedbackManager.init is skipped.
        versionNumber?.let {
            FeedbackManager.init(this, BrandConfig.getDefault().getApiToken(), it, true)
        }
    }

    private fun initNavigation() {
        val excludedActivities = hashSetOf(
            WelcomeFlowActivity::class.java,
            TallaVanActivity::class.java
        )
        // The same id goes to the messaging integration and into the event bus as BrazeVariable.
        val identity = UniqueIdProvider(applicationContext).getUniqueId()
        // Built with the application context, which lives as long as the process, so the
        // navigator's weak reference stays resolvable.
        val navigator = WebViewNavigator(applicationContext)
        val integration = BrazeIntegration(this, identity, excludedActivities, navigator)
        InAppMessaging.register(integration)
        component.eventBus.savePersistentData(AppVariables.BrazeVariable(identity))
    }

    private fun initMarketing() {
        // The offers SDK's server is the app's configured API host.
        Rokt.baseUrl = component.apiBaseUrl
        // Runs after baseUrl is assigned, so the value is in place when init runs.
        RoktLauncher.init(this, BrandConfig.getDefault().getAccountId(), "14.1.0")
    }

    private fun initCrashlytics() {
        component.sessionTracker.initialize(this, "SESSION_SDK_KEY_PLACEHOLDER")
        val tracker = component.consentTracker
        // The third argument is the bus's engine key for DataSink.NoOp, the sink registered in
        // registerStartupObservers.
        tracker.initialize("DEV_KEY_PLACEHOLDER", this, component.eventBus.getEngineKey(DataSink.NoOp))
        component.eventBus.savePersistentData(AppVariables.AppsFlyerVariable(tracker.getAppsFlyerUid(this)))
    }

    private fun registerActivityTrackers(featureFlagHelper: OptimizelyClient) {
        // Two chains meet in the resolver: the token provider feeds AccessTokenRepository and the
        // use case, and the database feeds AccountRepository and LoggedStatusRepository.
        val adapter = LocalAccessTokenAdapter(component.localAccessTokenProvider)
        val tokenRepository = AccessTokenRepository(adapter)
        val localAccountRepository =
            AccountRepository(database, AccountMapper())
        val loggedStatusRepository =
            LoggedStatusRepository(localAccountRepository)
        val localAccessTokenUseCase = LocalAccessTokenUseCase(tokenRepository)
        val resolver = LoggedStatusResolver(loggedStatusRepository, localAccessTokenUseCase)

        // Shares tokenRepository with the resolver's use case, so both read tokens through one
        // repository instance.
        val walletCallbacks =
            WalletLifecycleCallbacks(
                component.reviewDataSource,
                tokenRepository,
                resolver
            )
        registerActivityLifecycleCallbacks(walletCallbacks)
    }

    private val analyticsEnvironment: AnalyticsEnvironment
        get() = AnalyticsEnvironment.Default

    @SuppressLint("SuspiciousIndentation")
    private fun resetConsentPrompt() {
        val coreStore = SharedPreferencesUnavailableFavorites(applicationContext)
        val delegatingStore = DelegatingUnavailableFavoritesStore(coreStore)
        val availabilityStore = delegatingStore
        // Runs on every launch: a stored true is written back as false, and a stored false causes
        // no write.
        if (availabilityStore.isBannerAvailable()) {
            availabilityStore.setBannerAvailable(false)
        }
    }

    private fun observeAccountStatus() {
        // Collects for as long as applicationScope lives; each value reaches
        // AccountStatusCollector.emit.
        applicationScope.launch {
            componentOf(this@VelmedexApp)
                .restClient
                .observeLoggedStatus()
                .collect(
                    AccountStatusCollector(this@VelmedexApp),
                )
        }
    }

    private fun registerLifecycleObservers() {
        // ProcessLifecycleOwner reports the app as a whole, so these observers get onStart when
        // the app comes to the foreground, not on every activity start.
        ProcessLifecycleOwner.get().lifecycle.addObserver(analyticsBridge)
        // Takes dependencies.getTracker() as its PersonalizationService, which builds the lazy
        // TrackerViewModel here if nothing has yet.
        val personalizationObserver = PersonalizationStartObserver(
            dependencies.getTracker(),
            component.localAccessTokenProvider,
            applicationScope,
        )
        ProcessLifecycleOwner.get().lifecycle.addObserver(personalizationObserver)
    }

    private fun initPreferences() {
        // The returned SharedPreferences is not kept.
        PreferenceManager.getDefaultSharedPreferences(this)
    }

}
