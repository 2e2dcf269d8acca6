/*
 * Finds the NetworkClient implementation registered for java.util.ServiceLoader and returns the
 * first one, through a lazily created singleton. reset clears that singleton, so the next
 * getInstance builds a new locator with a new loader.
 */
package app.network

import app.network.client.NetworkClient
import java.util.ServiceLoader

class NetworkClientLocator private constructor() {

    private val serviceLoader: ServiceLoader<NetworkClient> by lazy {
        ServiceLoader.load(NetworkClient::class.java)
    }

    fun provideClient(): NetworkClient {
        return serviceLoader.iterator().next()
            ?: throw NoSuchElementException("No implementation for NetworkClientProvider")
    }

    companion object LocatorCompanion {
        @Volatile
        private var instance: NetworkClientLocator? = null

        /**
         * The volatile field and the second null check inside synchronized mean that concurrent
         * first calls create only one locator.
         */
        fun getInstance(): NetworkClientLocator =
            instance ?: synchronized(this) {
                instance ?: NetworkClientLocator().also { instance = it }
            }

        fun reset() {
            instance = null
        }
    }
}
