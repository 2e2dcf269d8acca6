/*
 * Gives one shared holder, built under double-checked locking, that finds FeatureFlagService
 * providers through ServiceLoader on first use and hands back the first one; clearInstance lets
 * the next getInstance build a fresh holder.
 */
package app.flags2

import app.featureflags.FeatureFlagService
import java.util.ServiceLoader

class FeatureFlags private constructor() {
    private val serviceLoader: ServiceLoader<FeatureFlagService> by lazy {
        ServiceLoader.load(FeatureFlagService::class.java)
    }

    fun getService(): FeatureFlagService {
        val serviceLoader = this.serviceLoader
        // Returns the first provider found; with none registered, next() throws
        // NoSuchElementException.
        return serviceLoader.iterator().next()
            ?: throw NoSuchElementException("No implementation found for FeatureFlagService")
    }

    companion object {
        @Volatile
        private var instance: FeatureFlags? = null

        fun getInstance(): FeatureFlags = instance ?: synchronized(this) {
            instance ?: FeatureFlags().also { instance = it }
        }

        fun clearInstance() {
            instance = null
        }
    }
}
