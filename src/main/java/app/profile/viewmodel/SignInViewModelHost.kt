/*
 * Provides factories for SignInViewModel and SessionViewModel, building each with use cases from
 * UseCaseRegistry and services from the two service locators when a ViewModelProvider requests it.
 * The sign-in initializer captures the inputFields list passed to the constructor and hands it
 * over as fieldsIds. Session analytics and biometric preferences are created lazily by delegates
 * that cache them in nullable fields, and reset() clears both so the next read recreates them. The
 * accountUseCase and sessionStore getters read the registry on every access instead of holding a
 * copy.
 */
package app.profile.viewmodel

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import app.presentation.base.BaseViewModel
import com.valvirex.velmedex.framework.preferences.impl.BiometricsPreferences
import com.valvirex.velmedex.framework.preferences.impl.BiometricsPreferences as BiometricsPreferencesImpl
import com.valvirex.velmedex.presentation.session.profile.SessionAnalyticsTracker
import tracking.SessionAnalytics as SessionEventsAnalytics
import com.valvirex.velmedex.presentation.session.profile.signin.SignInViewModel
import app.account.session.AccountSessionCoordinator
import app.di.ServiceLocator2
import app.di.ServiceLocator
import app.di.UseCaseRegistry
import app.keystore.KeyStoreCipher
import session.SessionViewModel
import token.LocalAccessTokenUseCase
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KProperty

class SignInViewModelHost(
    inputFields: List<Int>
) : BaseViewModel() {

    /**
     * Each create call for SignInViewModel builds a new KeyStoreCipher from the application
     * context; the other arguments come from the locators and from the cached
     * sessionEventsAnalytics.
     */
    val viewModelFactory: ViewModelProvider.Factory = InitializerViewModelFactoryBuilder().apply {
        addInitializer(
            SignInViewModel::class
        ) {
            SignInViewModel(
                accountUseCase = UseCaseRegistry.accountUseCase,
                valueCenterFlagUseCase = UseCaseRegistry.valueCenterFlagUseCase,
                sessionAnalytics = sessionEventsAnalytics,
                walletUseCase = UseCaseRegistry.walletUseCase,
                fieldsIds = inputFields,
                encryptionHelper = KeyStoreCipher(ServiceLocator.appContext),
                authenticationServiceManager = ServiceLocator2.getBeltatoBrowse(),
                analyticsService = ServiceLocator2.getEngagementTracker(),
                newRelicClient = ServiceLocator2.getNewRelic(),
                beltatoManager = ServiceLocator2.getBeltatoSession(),
                personalizationService = ServiceLocator2.getLogger()
            )
        }
    }.build()
    
    /**
     * The SessionViewModel gets the unauthenticated authenticator from ServiceLocator2 and the
     * account and signed-in status use cases, all looked up when the view model is created.
     */
    val sessionViewModelFactory: ViewModelProvider.Factory = InitializerViewModelFactoryBuilder().apply {
        addInitializer(
            SessionViewModel::class
        ) {
            SessionViewModel(
                ServiceLocator2.unauthenticatedAuthenticator(),
                UseCaseRegistry.accountUseCase,
                UseCaseRegistry.signedInStatusUseCase
            )
        }
    }.build()

    // Cached instances behind the delegates below; cleared in reset()
    private var _sessionEventsAnalytics: SessionEventsAnalytics? = null
    private var _biometricPrefs: BiometricsPreferences? = null

    val sessionEventsAnalytics: SessionEventsAnalytics by AnalyticsLazyDelegate(this::_sessionEventsAnalytics)
    val biometricPrefs: BiometricsPreferences by PreferencesLazyDelegate(this::_biometricPrefs)

    val accountUseCase: AccountSessionCoordinator
        get() = UseCaseRegistry.accountUseCase
    val sessionStore: LocalAccessTokenUseCase
        get() = UseCaseRegistry.localAccessTokenUseCase

    /**
     * Clearing these fields is enough to drop the cached objects, because both delegates test
     * their field for null on every read.
     */
    override fun reset() {
        _sessionEventsAnalytics = null
        _biometricPrefs = null
        super.reset()
    }

    // Creates the instance on first access and stores it in the given property
    private class AnalyticsLazyDelegate(
        private val backingField: KMutableProperty0<SessionEventsAnalytics?>
    ) : ReadOnlyProperty<Any?, SessionEventsAnalytics> {

        override fun getValue(
            thisRef: Any?,
            property: KProperty<*>
        ): SessionEventsAnalytics {
            // Creates a SessionAnalyticsTracker around the engagement tracker only when the field
            // is null, then stores it for later reads.
            return backingField.get() ?: SessionAnalyticsTracker(ServiceLocator2.getEngagementTracker()).also {
                backingField.set(it)
            }
        }
    }

    private class PreferencesLazyDelegate(
        private val backingField: KMutableProperty0<BiometricsPreferences?>
    ) : ReadOnlyProperty<Any?, BiometricsPreferences> {

        override fun getValue(
            thisRef: Any?,
            property: KProperty<*>
        ): BiometricsPreferences {
            // Built from the application context once, then returned from _biometricPrefs until
            // reset() clears it.
            return backingField.get() ?: BiometricsPreferencesImpl(ServiceLocator.appContext).also {
                backingField.set(it)
            }
        }
    }
}
