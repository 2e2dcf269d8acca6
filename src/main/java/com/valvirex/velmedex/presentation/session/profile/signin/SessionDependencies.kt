/*
 * Builds the pieces that the session screens' view models are made from, each wired from
 * VelmedexConfig, the local Room databases and the app's service locators. The identity client is
 * created at most once per process and cached in a volatile field behind double-checked locking.
 * The account coordinator and the personalization service are built anew on every call.
 * signInViewModel joins all of them, so a screen needs only a context and the ids of its form
 * fields to get a fully wired SignInViewModel.
 */
package com.valvirex.velmedex.presentation.session.profile.signin

import android.content.Context
import account.data.AccountRepositoryImpl
import account.data2.AccountMapper
import account.data2.AccountRepository
import app.account.session.AccountSessionCoordinator
import app.auth.signin.SessionManager
import app.auth.signin.SignInController
import app.bag2.BagFeatureFlagsAdapter
import app.di.ServiceLocator2
import cart.checkout.BagCheckoutEligibility
import app.authentication.sdk.AuthenticationClient
import app.network.di.NetworkServiceLocator
import app.network.di.RetrofitServiceHub
import app.personalization.PersonalizationApiRepository
import app.personalization.PersonalizationRepository
import app.personalization.PersonalizationService as PersonalizationApi
import app.flags.StateFacade
import app.keystore.KeyStoreCipher
import app.ui.BrandConfig
import app.wallet.ValueCenterPreferences
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.presentation.session.profile.SessionAnalyticsTracker
import com.valvirex.velmedex.framework.room.VelmedexDatabase
import com.valvirex.wallet.authentication.domain.utils.AuthConfig
import com.valvirex.wallet.authentication.domain.utils.AuthenticationEnvironment
import com.valvirex.wallet.personalization.library.framework.room.PersonalizationDatabase
import java.util.UUID
import java.util.concurrent.TimeUnit
import personalization.PersonalizationService
import personalization.preferences.PreferencesDataStore
import session.AccountSessionHelper

/**
 * What the session screens' view models are built from: the identity client (one per process,
 * on VelmedexConfig's API host), the local account and the shopper's personalization.
 */
internal object SessionDependencies {

    const val CLIENT_ID = "velmedex-android"
    const val SCOPE = "openid profile email"
    /**
     * Passed to the sign-in controller's initialize together with the auth config and the
     * environment.
     */
    private const val NEW_RELIC_KEY = "SESSION_SDK_KEY_PLACEHOLDER"

    /**
     * Volatile, so a client written inside the lock is seen by threads that read it on the
     * unlocked fast path.
     */
    @Volatile
    private var client: AuthenticationClient? = null

    /**
     * Double-checked locking: the outer check skips the lock once a client exists. The inner
     * check, inside the lock, stops two threads that both saw null from building two clients. Only
     * the application context reaches the cached client, so the client is not tied to the calling
     * screen.
     */
    fun authenticationClient(context: Context): AuthenticationClient = client ?: synchronized(this) {
        client ?: createClient(context.applicationContext).also { client = it }
    }

    private fun createClient(context: Context): AuthenticationClient {
        // The Retrofit hub for the configured API base URL is registered before the controller is
        // initialized, so the hub is already in place when initialize runs.
        NetworkServiceLocator.getInstance().register(RetrofitServiceHub(VelmedexConfig.getInstance(context).apiBaseUrl))
        return SignInController().apply {
            initialize(
                context,
                authConfig(),
                AuthenticationEnvironment.Staging,
                NEW_RELIC_KEY,
                // The bag's rule: merge the guest bag when it has items or checkout was tapped, as the bag
                // records them in the app-wide interaction store.
                BagCheckoutEligibility(BagFeatureFlagsAdapter(VelmedexConfig.getInstance(context).featureFlags), ServiceLocator2.getMyBagTotal()),
            )
        }
    }

    /** The identity client's settings; the token refresh (ServiceLocator2.sessionRefresher) uses the same. */
    fun authConfig(): AuthConfig {
        val brand = BrandConfig.getDefault().getBrand()
        // Every call creates a fresh random UUID for state, so two calls never return equal
        // configs.
        return AuthConfig(
            clientId = CLIENT_ID,
            clientSecret = "",
            scope = SCOPE,
            state = UUID.randomUUID().toString(),
            redirectUri = "${brand.deepLinkScheme}://signin",
            clientVersion = VelmedexConfig.APP_VERSION,
            brandMarket = brand.brandCode,
        )
    }

    fun accountSessionCoordinator(context: Context): AccountSessionCoordinator {
        // A new SessionManager is created and initialized on every call; unlike the identity
        // client, nothing here caches it or the coordinator.
        val sessionManager = SessionManager().apply { initialize(context.applicationContext, AuthenticationEnvironment.Staging) }
        return AccountSessionCoordinator(
            AccountRepositoryImpl(AccountRepository(VelmedexDatabase.getDatabase(context), AccountMapper())),
            AccountSessionHelper(sessionManager)
        )
    }

    /**
     * Combines the remote personalization API, created from the configured Retrofit instance, with
     * a local repository over the personalization database and a preferences store. The local
     * repository is given TimeUnit.HOURS.toMillis(1), which is 3,600,000 ms.
     */
    fun personalizationService(context: Context): PersonalizationService = PersonalizationService(
        PersonalizationApiRepository(VelmedexConfig.getInstance(context).retrofit.create(PersonalizationApi::class.java)),
        PersonalizationRepository(
            PersonalizationDatabase.getDatabase(context.applicationContext),
            PreferencesDataStore.create(context.applicationContext),
            TimeUnit.HOURS.toMillis(1)
        )
    )

    /** The sign-in view model over this process's session pieces; [fieldIds] are the form's input fields. */
    fun signInViewModel(context: Context, fieldIds: List<Int>): SignInViewModel {
        // The config is read once here; its event bus goes both into the analytics tracker and
        // directly into the view model.
        val config = VelmedexConfig.getInstance(context)
        return SignInViewModel(
            accountSessionCoordinator(context),
            StateFacade(ValueCenterPreferences(context)),
            SessionAnalyticsTracker(config.eventBus),
            config.reviewDataSource,
            fieldIds,
            KeyStoreCipher(context),
            authenticationClient(context),
            config.eventBus,
            config.sessionTracker,
            config.beltatoManager,
            personalizationService(context),
        )
    }
}
