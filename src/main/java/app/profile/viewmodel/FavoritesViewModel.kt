/*
 * Provides a factory for the bag favorites view model, wiring it to registry use cases, mapper
 * holders, locator services and a favorites tracker. The tracker is built on first read through a
 * delegate and stays cached in a nullable field until reset clears it.
 */
package app.profile.viewmodel

import androidx.lifecycle.ViewModelProvider
import app.di.ServiceLocator2
import app.di.BagMapperHolder
import app.di.ServiceLocator
import app.di.UseCaseRegistry
import app.favorites.BagFavoritesViewModel
import app.favorites.FavoritesTracker
import app.favorites.FavoritesTrackerImpl
import app.presentation.base.BaseViewModel
import kotlin.properties.ReadOnlyProperty
import viewmodel.factory.ViewModelFactoryBuilder

class FavoritesViewModel : BaseViewModel() {

    /**
     * Null until the tracker is first read and again after reset.
     */
    private var _favoritesEventsAnalytics: FavoritesTracker? = null

    /**
     * Analytics tracker for favorites events.
     * Created on first access and cleared by [reset].
     */
    private val favoritesEventsAnalytics: FavoritesTracker by ReadOnlyProperty<FavoritesViewModel, FavoritesTracker> { _, _ ->
        _favoritesEventsAnalytics ?: FavoritesTrackerImpl(ServiceLocator2.getEngagementTracker()).also {
            _favoritesEventsAnalytics = it
        }
    }

    private val factory: ViewModelProvider.Factory = ViewModelFactoryBuilder().apply {
        addInitializer(
            BagFavoritesViewModel::class,
        ) {
            // Arguments are looked up each time this block runs, so the registry and locator
            // values current at creation are used; reading the tracker fills its cache if it is
            // empty.
            BagFavoritesViewModel(
                UseCaseRegistry.accountUseCase,
                this@FavoritesViewModel.favoritesEventsAnalytics,
                UseCaseRegistry.favoritesUseCase,
                BagMapperHolder.favoritesDataMapper,
                ServiceLocator.dataService,
                UseCaseRegistry.featuredUseCase,
                ServiceLocator2.getFeatureFlags(),
                UseCaseRegistry.getFavoritesRecommendationsUseCase,
                BagMapperHolder.favoritesRecommendationsUiMapper,
                UseCaseRegistry.leanFavoritesPreferenceUseCase,
                ServiceLocator2.getBeltatoSession(),
                ServiceLocator2.getSharedBrowse(),
                ServiceLocator2.productRecommendationFlags,
            )
        }
    }.build()

    fun getFactory(): ViewModelProvider.Factory = factory

    override fun reset() {
        // Later creations get a new tracker, while existing view models keep the old one.
        _favoritesEventsAnalytics = null
        super.reset()
    }
}
