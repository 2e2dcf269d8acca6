/*
 * Gives view models shared access to app services: most properties read straight through
 * ServiceLocator or ServiceLocator2 on each access. The biometric store and Braze are instead
 * cached per instance, through delegates that write into private nullable backing fields. The
 * companion keeps no state of its own; appContext and gson are fetched from the locators whenever
 * a delegate needs them.
 */
package app.presentation.base

import android.content.Context
import com.braze.Braze
import com.valvirex.velmedex.framework.profile.account.ProfileFeatureFlagsHelper
import biometric.BiometricCipherStorage
import biometric.CiphertextStore
import com.google.gson.Gson
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KProperty
import app.di.BagMapperHolder
import app.di.ServiceLocator
import app.di.ServiceLocator2

/**
 * The biometric cryptography manager and the Braze instance are created on first access
 * and dropped again on [reset].
 */
abstract class BaseViewModel : BagMapperHolder() {
    companion object {
        private val appContext: Context
            get() = ServiceLocator.appContext

        private val gson: Gson
            get() = ServiceLocator2.gson
    }

    private var _biometricCryptographyManager: CiphertextStore? = null
    /**
     * The delegate holds a bound reference to this instance's backing field, so the cached value
     * lives in that field, where reset can null it.
     */
    val biometricCryptographyManager: CiphertextStore by BiometricManagerDelegate(::_biometricCryptographyManager)

    private var _brazeInstance: Braze? = null
    val brazeInstance: Braze by BrazeDelegate(::_brazeInstance)

    val environmentManagerInstance
        get() = ServiceLocator.environmentManagerInstance

    val featureFlags
        get() = ServiceLocator2.getFeatureFlags()

    val newRelic
        get() = ServiceLocator2.getNewRelic()

    val brandCode: String
        get() = ServiceLocator2.appendUsRegion(ServiceLocator.dataService.brandCode)

    val profileFeatureFlagsHelper: ProfileFeatureFlagsHelper
        get() = ServiceLocator2.getProfileFlags()

    val configRepository
        get() = ServiceLocator2.getSharedFlags()

    /**
     * Clears the cached instances so they are created again on next access.
     */
    override fun reset() {
        _biometricCryptographyManager = null
        _brazeInstance = null
        super.reset()
    }

    private class BiometricManagerDelegate(
        private val reference: KMutableProperty0<CiphertextStore?>,
    ) : ReadOnlyProperty<Any?, CiphertextStore> {
        override operator fun getValue(
            thisRef: Any?,
            property: KProperty<*>,
        ): CiphertextStore = reference.get() ?: BiometricCipherStorage(appContext, gson).also {
            reference.set(it)
        }
    }

    private class BrazeDelegate(
        private val reference: KMutableProperty0<Braze?>,
    ) : ReadOnlyProperty<Any?, Braze> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): Braze =
            reference.get() ?: Braze.getInstance(appContext).also {
                reference.set(it)
            }
    }
}
