package app.network.di

import app.network.services.ServiceHub

/**
 * Hands the identity client (app.auth.signin.SignInController) the service groups it builds its
 * repositories from. The app registers its ServiceHub before the client is initialized.
 */
class NetworkServiceLocator private constructor() {

    @Volatile
    private var serviceHub: ServiceHub? = null

    fun register(serviceHub: ServiceHub) {
        this.serviceHub = serviceHub
    }

    fun locate(): ServiceHub = checkNotNull(serviceHub) { "No ServiceHub registered" }

    companion object {
        @Volatile
        private var instance: NetworkServiceLocator? = null

        fun getInstance(): NetworkServiceLocator = instance ?: synchronized(this) {
            instance ?: NetworkServiceLocator().also { instance = it }
        }
    }
}
