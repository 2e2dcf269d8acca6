/*
 * Holds shared objects in a companion object: weak references to the app and activity contexts, a
 * lazily loaded VelmedexConfig, and helpers cached on first access. setAppContext must be called
 * before config, environmentManager or uuidProvider is first read, because each of them builds
 * from getAppContext. The activity context is tagged by identity hash, so only the instance that
 * was set can clear it. The instance method reset drops the config and every cached helper so the
 * next access rebuilds them, but it leaves both contexts in place.
 */
package app.di

import android.content.Context
import app.config4.EnvironmentManager
import app.core.Base64AndroidEncoder
import app.core.Brand
import app.core.UniqueIdProvider
import app.core.IdProvider
import app.ui.BrandConfig as BrandManager
import com.valvirex.velmedex.config.VelmedexConfig
import java.lang.ref.WeakReference
import kotlin.properties.ReadOnlyProperty

abstract class ServiceLocator {

    companion object {
        private var configRef: WeakReference<VelmedexConfig>? = null
        private var appContextRef: WeakReference<Context>? = null
        private var activityContextRef: WeakReference<Context>? = null
        private var contextKey: String? = null

        // Lazy initialization using delegates
        private var configLazy = lazy { loadConfig() }

        private fun loadConfig(): VelmedexConfig {
            // This reads the app context, so a config read before setAppContext throws.
            val config = configRef?.get() ?: VelmedexConfig.getInstance(getAppContext()).also {
                configRef = WeakReference(it)
            }
            return config
        }

        /**
         * The lazy keeps the loaded config. Later calls reach loadConfig again only after
         * reset.
         */
        fun getConfig(): VelmedexConfig = configLazy.value

        // The locators read these under property names.
        @get:JvmName("configValue")
        val config: VelmedexConfig get() = getConfig()
        @get:JvmName("appContextValue")
        val appContext: Context get() = getAppContext()
        fun getAppContext2(): Context = getAppContext()

        fun setAppContext(context: Context) {
            appContextRef = WeakReference(context)
        }

        fun clearAppContext() {
            appContextRef?.clear()
            appContextRef = null
        }

        @JvmStatic
        protected fun getAppContext(): Context {
            // Throws NullPointerException if setAppContext was never called, after
            // clearAppContext, or once the context has been garbage-collected.
            return appContextRef!!.get()!!
        }

        fun setActivityContext(context: Context) {
            activityContextRef = WeakReference(context)
            // The identity hash records which instance was set. A later call with another context
            // replaces both the reference and the key.
            contextKey = System.identityHashCode(context).toString()
        }

        @JvmStatic
        protected fun getActivityContext(): Context {
            return activityContextRef!!.get()!!
        }

        fun clearActivityContext(context: Context) {
            // A context other than the current one, such as an older activity finishing after a
            // newer one was set, leaves the stored reference untouched.
            if (System.identityHashCode(context).toString() == contextKey) {
                activityContextRef?.clear()
                activityContextRef = null
                contextKey = null
            }
        }

        // The delegates below create their instance again on access once reset() has cleared it
        private var _base64AndroidEncoder: Base64AndroidEncoder? = null
        /**
         * The delegate lambda runs on every read, so the null check on the backing field decides
         * each time whether a new encoder is built.
         */
        protected val base64AndroidEncoder: Base64AndroidEncoder by ReadOnlyProperty<Any, Base64AndroidEncoder> { _, _ ->
            _base64AndroidEncoder ?: Base64AndroidEncoder().also { _base64AndroidEncoder = it }
        }

        private var _brandManager: BrandManager? = null
        protected val brandManager: BrandManager by ReadOnlyProperty<Any, BrandManager> { _, _ ->
            _brandManager ?: BrandManager.getDefault().also { _brandManager = it }
        }

        /** The current brand, read on each access. */
        @get:JvmName("dataServiceValue")
        val dataService: Brand get() = getDataService()

        @JvmStatic
        protected fun getDataService(): Brand = brandManager.getBrand()

        private var _environmentManager: EnvironmentManager? = null
        protected val environmentManager: EnvironmentManager by ReadOnlyProperty<Any, EnvironmentManager> { _, _ ->
            _environmentManager ?: EnvironmentManager(getAppContext()).also { _environmentManager = it }
        }

        private var _uuidProvider: IdProvider? = null
        protected val uuidProvider: IdProvider by ReadOnlyProperty<Any, IdProvider> { _, _ ->
            _uuidProvider ?: UniqueIdProvider(getAppContext()).also { _uuidProvider = it }
        }

        /**
         * These give public read access to the protected cached helpers.
         */
        val environmentManagerInstance: EnvironmentManager get() = environmentManager
        val uuidProviderInstance: IdProvider get() = uuidProvider
        val brandManagerInstance: BrandManager get() = brandManager
        val base64EncoderInstance: Base64AndroidEncoder get() = base64AndroidEncoder
    }

    /**
     * The state lives in the companion, so calling reset from any subclass instance clears it for
     * all callers.
     */
    open fun reset() {
        configRef?.clear()
        configRef = null
        // A Lazy cannot be emptied once it holds a value, so a new one is needed. Without it,
        // getConfig would keep returning the old config.
        configLazy = lazy { loadConfig() }
        _base64AndroidEncoder = null
        _brandManager = null
        _environmentManager = null
        _uuidProvider = null
    }
}
