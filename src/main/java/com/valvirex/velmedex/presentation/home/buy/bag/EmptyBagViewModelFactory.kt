/*
 * Builds the empty-bag view model from services held by the bag fragment. create first assembles a
 * recommendations use case from the fragment's network client, bag state, analytics and locale. It
 * then hands that use case through GetCartUseCase to EmptyBagViewModel, together with a
 * favorites-backed recommendations composer and the price and UI mappers. The fragment's members
 * are read when create runs, not when the factory is built.
 */
package com.valvirex.velmedex.presentation.home.buy.bag

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cart.GetCartUseCase
import com.valvirex.velmedex.presentation.home.buy.bag.mapper.EmptyCartRecommendationsUIMapper
import com.valvirex.velmedex.presentation.home.buy.bag.viewmodel.EmptyBagViewModel
import favorites.EmptyCartRecommendationsComposer
import favorites.FavoritesRepository
import favorites.FavoritesService
import favorites.data.FavoritesApi
import network.ContextProvider
import app.ui.NetworkInfoProvider
import pricing.ProductPriceMapper
import recommendations.RecommendationsRepository
import app.recommendations.RecommendationsUseCase
import app.recommendations.RecommendationsService
import recommendationsfilter.RecommendationsFilter
import tracking.BagTracker

class EmptyBagViewModelFactory(private val fragment: MyBagFragment) : ViewModelProvider.Factory {
    override fun <U : ViewModel> create(modelClass: Class<U>): U {
        // lazy defers this until dependencies is read among the return's arguments, which happens
        // after the use case below is built.
        val viewModel by lazy { bagViewModel(fragment) }
        // Reading this forces viewModel, because bagRepository takes it.
        val dependencies by lazy { dependenciesOf(bagRepository(viewModel)) }
        val recommendationsUseCase = RecommendationsUseCase(
            RecommendationsRepository(
                fragment.appContainer.recommendationsNetworkClient.create(RecommendationsService::class.java),
                fragment.bagState,
                fragment.analytics,
                fragment.locale
            ),
            RecommendationsFilter(null)
        )
        // modelClass is ignored, and every call yields an EmptyBagViewModel cast unchecked to U.
        // The favorites service is created whether or not favorites are enabled.
        return EmptyBagViewModel(
            fragment.appSettings,
            dependencies,
            EmptyCartRecommendationsComposer(
                NetworkInfoProvider(ContextProvider(fragment.applicationContext)),
                FavoritesRepository(
                    FavoritesApi(
                        fragment.appContainer.gapNetworkClient.create(FavoritesService::class.java)),
                    fragment.appSettings.isFavoritesEnabled()
                )
            ),
            ProductPriceMapper(BagTracker(fragment.bagConfigProvider)),
            fragment.accountUseCase,
            GetCartUseCase(recommendationsUseCase),
            EmptyCartRecommendationsUIMapper(fragment.locale),
            fragment.bagAnalytics,
            fragment.bagState,
            fragment.appContainer.siteId
        ) as U
    }
}
