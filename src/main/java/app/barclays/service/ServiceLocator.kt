package app.barclays.service

import retrofit2.Retrofit

/** The card module's locator as the app sets it up: the client its APIs are built on. */
interface ServiceLocator {
    fun setNetworkClient(networkClient: Retrofit)
}
