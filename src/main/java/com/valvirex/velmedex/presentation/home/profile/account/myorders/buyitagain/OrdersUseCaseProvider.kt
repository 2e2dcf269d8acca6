/*
 * Assembles a FavoritesRepositoryImpl on demand: the fragment's Retrofit client creates the
 * favorites API, which backs a remote data source, which together with an app config flag builds
 * the repository.
 */
package com.valvirex.velmedex.presentation.home.profile.account.myorders.buyitagain

import favorites.data.FavoritesRemoteApi
import favorites.data.FavoritesRepositoryImpl
import favorites.FavoritesRemoteDataSource

internal class OrdersUseCaseProvider(
    private val fragment: BuyItAgainFragment,
) : () -> FavoritesRepositoryImpl {
    override fun invoke(): FavoritesRepositoryImpl {
        // Each call creates a new API proxy from the service provider's retrofit instance.
        val api = BuyItAgainFragment.getServiceProvider(fragment).retrofit
            .create(FavoritesRemoteApi::class.java)

        val dataSource = FavoritesRemoteDataSource(api)

        // The legacy experiment flag is read when invoked, so the repository gets whatever value
        // the config holds then.
        return FavoritesRepositoryImpl(
            dataSource,
            BuyItAgainFragment.getAppConfig(fragment).isLegacyExperiment
        )
    }
}
