/*
 * Holds the ViewModelProvider factories for AccountViewModel and AccountOptionsViewModel, together
 * with the dependencies those view models share. Three of those dependencies (the account tracker,
 * the options factory and the biometric preferences) are built on first read by delegates. Each
 * delegate stores the new instance in a nullable backing field. reset() nulls those fields, so the
 * next read builds fresh instances. Both factories are built when the holder is constructed. Their
 * create functions take use cases from UseCaseRegistry and services from ServiceLocator2 and
 * BagMapperHolder, and they read the delegated properties, which triggers that lazy creation.
 */
package app.profile.viewmodel

import account.options2.AccountOptionsProvider
import account.options2.ContextRef
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.core.Brand
import app.di.BagMapperHolder
import app.di.ServiceLocator
import app.di.ServiceLocator2
import app.di.UseCaseRegistry
import app.presentation.base.BaseViewModel
import app.analytics.storage.AnalyticsStorage
import com.valvirex.velmedex.framework.preferences.impl.BiometricsPreferences
import account.AccountTracking as AccountEventsAnalytics
import account.AccountTrackerImpl
import account.AccountViewModel
import com.valvirex.velmedex.presentation.home.profile.account.options.AccountOptionsFactory
import account.options.viewmodel.AccountOptionsViewModel
import orderdates.MyOrdersDateUtils
import viewmodel.factory.ViewModelFactoryBuilder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KProperty

class AccountViewModelHolder(requiredContext: Context) : BaseViewModel() {
    /**
     * Null means the next read of accountEventsAnalytics builds an AccountTrackerImpl and stores
     * it here. The delegate reads and writes this field through a bound property reference.
     */
    private var _accountEventsAnalytics: AccountEventsAnalytics? = null
    val accountEventsAnalytics: AccountEventsAnalytics by AccountEventsAnalyticsDelegate(::_accountEventsAnalytics)
    /**
     * Backing field for accountOptionsFactory. While it is null, the next read builds and caches a
     * new factory.
     */
    private var _accountOptionsFactory: AccountOptionsFactory? = null
    val accountOptionsFactory: AccountOptionsFactory by AccountOptionsFactoryDelegate(::_accountOptionsFactory)
    /**
     * The initializer lambda captures requiredContext. The context given to the holder therefore
     * reaches only the accelerated review mapper; the delegates use the app context instead.
     */
    private val accountFactory: ViewModelProvider.Factory = ViewModelFactoryBuilder().apply {
        addInitializer(AccountViewModel::class) { createAccountViewModel(requiredContext, it) }
    }.build()
    /**
     * Backing field for biometricPrefs. While it is null, the next read creates a new
     * BiometricsPreferences.
     */
    private var _biometricPrefs: BiometricsPreferences? = null
    val biometricPrefs: BiometricsPreferences by BiometricPrefsDelegate(::_biometricPrefs)
    private val optionsFactory: ViewModelProvider.Factory = ViewModelFactoryBuilder().apply {
        addInitializer(AccountOptionsViewModel::class) { createOptionsViewModel(it) }
    }.build()
    /**
     * Fetched once at construction and returned unchanged by getDataService(). Because it is a
     * val, it survives reset().
     */
    private val analyticsTracker = ServiceLocator.getDataService()

    /**
     * Only the three lazily built fields are cleared, and this happens before the base reset. The
     * two factories and analyticsTracker are kept, and later reads of the delegated properties
     * build new instances.
     */
    override fun reset() {
        _accountEventsAnalytics = null
        _accountOptionsFactory = null
        _biometricPrefs = null
        super.reset()
    }

    fun getAccountFactory(): ViewModelProvider.Factory {
        return accountFactory
    }

    fun getOptionsFactory(): ViewModelProvider.Factory {
        return optionsFactory
    }

    fun getDataService(): Brand {
        return analyticsTracker
    }

    /**
     * Runs with UseCaseRegistry as receiver, so the use-case names resolve against it. Reading
     * accountEventsAnalytics and biometricPrefs here creates them if their backing fields are
     * null.
     */
    private fun createAccountViewModel(context: Context, extras: CreationExtras): AccountViewModel {
        return UseCaseRegistry.run {
            AccountViewModel(
                accountUseCase,
                feedbackUrlUseCase,
                myOrdersUseCase,
                accountEventsAnalytics,
                BagMapperHolder.getEditAccountMapper(),
                ServiceLocator2.getProfileFlags(),
                BagMapperHolder.getBarclaysUiMapper(),
                BagMapperHolder.getOpenBarclaysFlowMapper(),
                biometricPrefs,
                ServiceLocator2.getNewRelic(),
                BagMapperHolder.getAcceleratedReviewUiMapper(context),
                MyOrdersDateUtils(),
                ServiceLocator2.getLogger()
            )
        }
    }

    /**
     * Reads the same backing fields as createAccountViewModel. Between resets, both view models
     * therefore receive the same tracker and biometric preferences instances.
     */
    private fun createOptionsViewModel(extras: CreationExtras): AccountOptionsViewModel {
        return UseCaseRegistry.run {
            AccountOptionsViewModel(
                ServiceLocator2.getBeltatoBrowse(),
                accountUseCase,
                accountEventsAnalytics,
                ServiceLocator2.getBeltatoSession(),
                leanFavoritesPreferenceUseCase,
                biometricCryptographyManager,
                biometricPrefs
            )
        }
    }

    /**
     * The delegates are nested, not inner, classes and have no holder instance. They reach the app
     * context and the engagement tracker through these service-locator lookups.
     */
    companion object {
        private fun getAppContext(): Context = ServiceLocator.getAppContext()
        private fun getAnalyticsStorage(): AnalyticsStorage = ServiceLocator2.getEngagementTracker()
    }

    /**
     * If the backing property is null, builds an AccountTrackerImpl over the engagement tracker
     * and writes it back, so repeated reads return one instance.
     */
    private class AccountEventsAnalyticsDelegate(private val backingProperty: KMutableProperty0<AccountEventsAnalytics?>)
        : ReadOnlyProperty<Any, AccountEventsAnalytics> {
        override fun getValue(thisRef: Any, property: KProperty<*>): AccountEventsAnalytics {
            return backingProperty.get() ?: AccountTrackerImpl(getAnalyticsStorage()).apply { backingProperty.set(this) }
        }
    }

    /**
     * Builds the options factory from the app context, not from the constructor's requiredContext,
     * and caches it in the backing field.
     */
    private class AccountOptionsFactoryDelegate(private val backingProperty: KMutableProperty0<AccountOptionsFactory?>)
        : ReadOnlyProperty<Any, AccountOptionsFactory> {
        override fun getValue(thisRef: Any, property: KProperty<*>): AccountOptionsFactory {
            return backingProperty.get() ?: AccountOptionsFactory(
                ContextRef(getAppContext()),
                AccountOptionsProvider(getAppContext())
            ).apply { backingProperty.set(this) }
        }
    }

    /**
     * Like the other delegates, it creates BiometricsPreferences over the app context only when
     * the backing field is null, then stores it.
     */
    private class BiometricPrefsDelegate(private val backingProperty: KMutableProperty0<BiometricsPreferences?>)
        : ReadOnlyProperty<Any, BiometricsPreferences> {
        override fun getValue(thisRef: Any, property: KProperty<*>): BiometricsPreferences {
            return backingProperty.get()
                ?: com.valvirex.velmedex.framework.preferences.impl.BiometricsPreferences(getAppContext())
                    .apply { backingProperty.set(this) }
        }
    }
}
