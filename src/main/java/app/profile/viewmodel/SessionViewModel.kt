/*
 * Gathers the factories for the sign-in, new-password OTP and analytics view models, along with
 * shared session objects. Three caches hold the session tracker, the biometric preferences and the
 * account tracker. Each is built on first read through a delegate, and reset clears all three
 * together. The sign-in factory reads the session cache and the OTP factory reads the account
 * cache. Both factories capture the inputFields list given to the constructor.
 */
package app.profile.viewmodel

import androidx.lifecycle.ViewModelProvider
import account.AccountTracking
import account.AccountTrackerImpl
import app.account.session.AccountSessionCoordinator
import app.analytics.AnalyticsViewModel
import app.auth.BiometricPreferences
import app.core.Brand
import app.di.ServiceLocator2
import app.di.ServiceLocator
import app.di.UseCaseRegistry
import app.keystore.KeyStoreCipher
import app.presentation.base.BaseViewModel
import tracking.SessionAnalytics
import com.valvirex.velmedex.framework.preferences.impl.BiometricsPreferences
import com.valvirex.velmedex.presentation.session.profile.SessionAnalyticsTracker
import com.valvirex.velmedex.presentation.session.profile.signin.SignInViewModel
import com.valvirex.velmedex.presentation.session.profile.signin.password.otp.OtpResetNewPasswordViewModel as OtpViewModel
import kotlin.properties.ReadOnlyProperty
import viewmodel.factory.ViewModelFactoryBuilder

class SessionViewModel(
    inputFields: List<Int>,
) : BaseViewModel() {

    /**
     * This field and the next two back the delegated properties below; each is null until its
     * property is first read, and reset sets all three back to null.
     */
    private var _sessionEventsAnalytics: SessionAnalytics? = null

    private var _biometricPrefs: BiometricPreferences? = null

    private var _accountEventsAnalytics: AccountTracking? = null

    /**
     * Analytics tracker for session events.
     * Created on first access and cleared by [reset].
     */
    val sessionEventsAnalytics: SessionAnalytics by ReadOnlyProperty<SessionViewModel, SessionAnalytics> { _, _ ->
        _sessionEventsAnalytics ?: SessionAnalyticsTracker(ServiceLocator2.getEngagementTracker()).also {
            // Stores the new tracker so later reads return it until reset.
            _sessionEventsAnalytics = it
        }
    }

    /**
     * Biometric preferences.
     * Created on first access and cleared by [reset].
     */
    val biometricPrefs: BiometricPreferences by ReadOnlyProperty<SessionViewModel, BiometricPreferences> { _, _ ->
        _biometricPrefs ?: BiometricsPreferences(ServiceLocator.appContext).also {
            // The preferences are created on the application context from ServiceLocator, not on
            // any screen context.
            _biometricPrefs = it
        }
    }

    /**
     * Analytics tracker for account events.
     * Created on first access and cleared by [reset].
     */
    val accountEventsAnalytics: AccountTracking by ReadOnlyProperty<SessionViewModel, AccountTracking> { _, _ ->
        _accountEventsAnalytics ?: AccountTrackerImpl(ServiceLocator2.getEngagementTracker()).also {
            _accountEventsAnalytics = it
        }
    }

    /**
     * A new KeyStoreCipher on the application context is made for every SignInViewModel. The
     * engagement tracker reaches it twice: once inside the cached session tracker and once fetched
     * directly from ServiceLocator2.
     */
    private val signInFactory: ViewModelProvider.Factory = ViewModelFactoryBuilder().apply {
        addInitializer(
            SignInViewModel::class,
        ) {
            // Arguments are fetched each time the block runs, and reading sessionEventsAnalytics
            // here recreates that cache if reset has emptied it.
            SignInViewModel(
                UseCaseRegistry.accountUseCase,
                UseCaseRegistry.valueCenterFlagUseCase,
                this@SessionViewModel.sessionEventsAnalytics,
                UseCaseRegistry.walletUseCase,
                inputFields,
                KeyStoreCipher(ServiceLocator.appContext),
                ServiceLocator2.getBeltatoBrowse(),
                ServiceLocator2.getEngagementTracker(),
                ServiceLocator2.getNewRelic(),
                ServiceLocator2.getBeltatoSession(),
                ServiceLocator2.getLogger(),
            )
        }
    }.build()

    private val otpFactory: ViewModelProvider.Factory = ViewModelFactoryBuilder().apply {
        addInitializer(
            OtpViewModel::class,
        ) {
            // The OTP view model gets the same inputFields list as the sign-in factory, here as
            // its first argument, and its account tracker is read from the cache at creation.
            OtpViewModel(
                inputFields,
                UseCaseRegistry.otpResetPasswordUseCase,
                ServiceLocator.dataService,
                this@SessionViewModel.accountEventsAnalytics,
            )
        }
    }.build()

    /**
     * Nothing here comes from this class's caches. Every argument is read from ServiceLocator2 or
     * UseCaseRegistry when the view model is created.
     */
    private val analyticsFactory: ViewModelProvider.Factory = ViewModelFactoryBuilder().apply {
        addInitializer(
            AnalyticsViewModel::class,
        ) {
            AnalyticsViewModel(
                ServiceLocator2.getBeltatoSession(),
                UseCaseRegistry.accountUseCase,
                UseCaseRegistry.signedInStatusUseCase,
            )
        }
    }.build()

    /**
     * Read once at construction, whereas OTP view model creation reads ServiceLocator.dataService
     * again each time.
     */
    private val eventsTracker: Brand = ServiceLocator.dataService

    fun getOtpFactory(): ViewModelProvider.Factory = otpFactory

    fun getAnalyticsFactory(): ViewModelProvider.Factory = analyticsFactory

    fun getSignInFactory(): ViewModelProvider.Factory = signInFactory

    /**
     * Not cached: the registry property is read on each call.
     */
    fun getPreferences(): AccountSessionCoordinator = UseCaseRegistry.accountUseCase

    fun getEventsTracker(): Brand = eventsTracker

    override fun reset() {
        // All three caches are dropped, and view models already created keep the instances they
        // received.
        _sessionEventsAnalytics = null
        _biometricPrefs = null
        _accountEventsAnalytics = null
        super.reset()
    }
}
