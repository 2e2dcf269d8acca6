package app.di

import retrofit2.Retrofit

/**
 * The network level of the locators, under DataSourceLocator: the API clients the data sources
 * are built on, read from the app config on each access.
 */
abstract class ApiClientHolder : ServiceLocator() {
    companion object {
        val retrofit: Retrofit get() = config.retrofit

        /** The client for the "Production-Internal" environment; the API host serves it here too. */
        val retrofitInternal: Retrofit get() = config.retrofit
    }
}
