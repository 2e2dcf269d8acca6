package com.valvirex.velmedex.presentation.home.profile.account.favorites

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.config2.ProductRecommendationFlagsImpl
import app.di.ServiceLocator
import app.di.ServiceLocator2
import app.di.UseCaseRegistry
import app.favorites.BagFavoritesViewModel
import app.favorites.FavoritesTrackerImpl
import app.productlist.PriceRangeMapper
import com.valvirex.velmedex.presentation.home.buy.bag.mapper.FavoritesRecommendationsUIMapper
import favorites.FavoritesUiMapper

/**
 * Builds the favourites screen's BagFavoritesViewModel from the app's locators, with the same parts
 * app/profile/viewmodel/FavoritesViewModel's factory passes. [context] is the screen's: the list
 * mapper reads its strings and colours through it.
 */
class BagFavoritesViewModelFactory(private val context: Context) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The locators read the application context that VelmedexApp registers at start.
        ServiceLocator.setAppContext(context.applicationContext)
        val brand = ServiceLocator.dataService
        @Suppress("UNCHECKED_CAST")
        return BagFavoritesViewModel(
            UseCaseRegistry.accountUseCase,
            FavoritesTrackerImpl(ServiceLocator2.getEngagementTracker()),
            UseCaseRegistry.favoritesUseCase,
            FavoritesUiMapper(PriceRangeMapper(brand), context),
            brand,
            UseCaseRegistry.featuredUseCase,
            ServiceLocator2.getFeatureFlags(),
            UseCaseRegistry.getFavoritesRecommendationsUseCase,
            FavoritesRecommendationsUIMapper(),
            UseCaseRegistry.leanFavoritesPreferenceUseCase,
            ServiceLocator2.getBeltatoSession(),
            ServiceLocator2.getSharedBrowse(),
            ProductRecommendationFlagsImpl(ServiceLocator2.getFeatureFlags(), brand.brandCode),
        ) as T
    }
}
