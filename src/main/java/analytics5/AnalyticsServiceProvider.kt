/*
 * Hands out the first AnalyticsStorage implementation that ServiceLoader finds, from one shared
 * provider whose loader is built lazily on first use.
 */
package analytics5

import app.analytics.storage.AnalyticsStorage

import java.util.NoSuchElementException
import java.util.ServiceLoader

class AnalyticsServiceProvider private constructor() {
    private val loaderLazy: Lazy<ServiceLoader<AnalyticsStorage>> =
        lazy { ServiceLoader.load(AnalyticsStorage::class.java) }

    private val loader: ServiceLoader<AnalyticsStorage>
        get() = loaderLazy.value

    fun getService(): AnalyticsStorage {
        // If no implementation is registered, next() itself throws NoSuchElementException.
        return loader.iterator()
            .next()
            ?: throw NoSuchElementException("No implementation found for AnalyticsService")
    }

    companion object {
        @Volatile
        private var instance: AnalyticsServiceProvider? = null

        fun getInstance(): AnalyticsServiceProvider =
            instance ?: synchronized(this) {
                // The second check under the lock stops two racing threads from each creating a
                // provider.
                instance ?: AnalyticsServiceProvider().also { instance = it }
            }
    }
}
