/*
 * Builds the view model factories for the account options and account security screens, passing
 * each view model its use cases from UseCaseRegistry and its helpers from the service locators.
 * The analytics and biometric preferences objects are created on first read by small delegates
 * that keep them in nullable private fields, so later reads return the same instance until reset()
 * nulls the field. The factory lambdas run only when a ViewModelProvider asks for a view model, so
 * their dependencies are resolved then and not when this host is constructed.
 */
package app.profile.viewmodel

import account.options.viewmodel.AccountOptionsViewModel as AccountViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import app.presentation.base.BaseViewModel
import com.valvirex.velmedex.framework.preferences.impl.BiometricsPreferences
import com.valvirex.velmedex.framework.preferences.impl.BiometricsPreferences as BiometricsPreferencesImpl
import account.AccountTracking as AccountEventsAnalytics
import account.AccountTrackerImpl
import app.shared.AccountSecurityDeviceMapper
import app.shared.BrandEventLogger as AccountSecurityEventsAnalytics
import com.valvirex.velmedex.presentation.home.profile.account.security.AccountSecurityViewModel
import app.shared.AnalyticsBrandEventLogger
import component.SharedComponent
import app.di.ServiceLocator2 as Accessors
import app.di.ServiceLocator
import app.di.UseCaseRegistry
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KProperty

class AccountViewModelHost : BaseViewModel() {

    private var accountRequestHelper: AccountSecurityDeviceMapper? = null
    /**
     * Reuses accountRequestHelper if it is set, otherwise builds a mapper from the application
     * context and stores it there; the lazy block runs once, on the first read.
     */
    private val accountHelper: AccountSecurityDeviceMapper by lazy {
        accountRequestHelper ?: AccountSecurityDeviceMapper(ServiceLocator.appContext).also {
            accountRequestHelper = it
        }
    }

    // Cached instances behind the delegates below
    private var _accountEventsAnalytics: AccountEventsAnalytics? = null
    private var _accountSecurityEventsAnalytics: AccountSecurityEventsAnalytics? = null
    private var _biometricPrefs: BiometricsPreferences? = null

    /**
     * Reading this property calls AccountEventsAnalyticsDelegate.getValue, which checks
     * _accountEventsAnalytics through the bound property reference.
     */
    private val accountEventsAnalytics: AccountEventsAnalytics by AccountEventsAnalyticsDelegate(this::_accountEventsAnalytics)
    val accountSecurityEventsAnalytics: AccountSecurityEventsAnalytics by SecurityEventsAnalyticsDelegate(this::_accountSecurityEventsAnalytics)
    val biometricPrefs: BiometricsPreferences by PreferencesLazyDelegate(this::_biometricPrefs)

    /**
     * The initializer runs on each create call for AccountSecurityViewModel and reads
     * accountHelper at that point, so the first create also builds the mapper.
     */
    val viewModelFactory: ViewModelProvider.Factory = InitializerViewModelFactoryBuilder().apply {
        addInitializer(
            AccountSecurityViewModel::class
        ) {
            AccountSecurityViewModel(
                UseCaseRegistry.accountSecurityRemoteDevicesUseCase,
                UseCaseRegistry.accountUseCase,
                accountHelper
            )
        }
    }.build()

    val accountFeatureViewModelFactory: ViewModelProvider.Factory = InitializerViewModelFactoryBuilder().apply {
        addInitializer(
            AccountViewModel::class
        ) {
            AccountViewModel(
                Accessors.getBeltatoBrowse(),
                UseCaseRegistry.accountUseCase,
                accountEventsAnalytics,
                Accessors.getBeltatoSession(),
                UseCaseRegistry.leanFavoritesPreferenceUseCase,
                biometricCryptographyManager,
                biometricPrefs
            )
        }
    }.build()

    val sharedComponent: SharedComponent = ServiceLocator.sharedComponent

    /**
     * Nulls the cached helper, the account analytics and the biometric preferences before the base
     * reset, so the next read through those delegates builds new instances;
     * _accountSecurityEventsAnalytics is not touched here.
     */
    override fun reset() {
        accountRequestHelper = null
        _accountEventsAnalytics = null
        _biometricPrefs = null
        super.reset()
    }

    // Creates the instance on first access and stores it in the given property
    private class AccountEventsAnalyticsDelegate(
        private val backingField: KMutableProperty0<AccountEventsAnalytics?>
    ) : ReadOnlyProperty<Any?, AccountEventsAnalytics> {

        /**
         * Returns the stored tracker if there is one; on null it wraps the engagement tracker in
         * AccountTrackerImpl and writes it back through the reference, so later reads skip
         * creation.
         */
        override fun getValue(thisRef: Any?, property: KProperty<*>): AccountEventsAnalytics {
            return backingField.get() ?: AccountTrackerImpl(Accessors.getEngagementTracker()).also {
                backingField.set(it)
            }
        }
    }

    private class SecurityEventsAnalyticsDelegate(
        private val backingField: KMutableProperty0<AccountSecurityEventsAnalytics?>
    ) : ReadOnlyProperty<Any?, AccountSecurityEventsAnalytics> {

        override fun getValue(thisRef: Any?, property: KProperty<*>): AccountSecurityEventsAnalytics {
            // Same pattern: an AnalyticsBrandEventLogger is built only while
            // _accountSecurityEventsAnalytics is null.
            return backingField.get() ?: AnalyticsBrandEventLogger(Accessors.getEngagementTracker()).also {
                backingField.set(it)
            }
        }
    }

    private class PreferencesLazyDelegate(
        private val backingField: KMutableProperty0<BiometricsPreferences?>
    ) : ReadOnlyProperty<Any?, BiometricsPreferences> {

        override fun getValue(thisRef: Any?, property: KProperty<*>): BiometricsPreferences {
            // Builds the preferences from the application context only when _biometricPrefs is
            // null, then keeps returning that stored instance.
            return backingField.get() ?: BiometricsPreferencesImpl(ServiceLocator.appContext).also {
                backingField.set(it)
            }
        }
    }
}
