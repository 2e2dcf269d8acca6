/*
 * Builds ProductRecommendationsViewModel itself and hands any other class, with the same extras,
 * to the wrapped factory. Every create call for that class builds a new set of dependencies. These
 * are an account session coordinator over the Room-backed account repository, and two use cases
 * sharing the brand code and the recommendations repository. They also include an analytics
 * tracker on the config's event bus and two feature flag sources.
 */
package com.valvirex.velmedex.presentation.productrecommendation

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import account.data.AccountRepositoryImpl
import account.data2.AccountMapper
import account.data2.AccountRepository
import app.account.session.AccountSessionCoordinator
import app.analytics.productdetail.ProductDetailAnalyticsTracker
import app.di.RepositoryProvider
import app.di.ServiceLocator
import app.di.ServiceLocator2
import app.recommendations.RecommendationsUseCase
import app.ui.BrandConfig
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.framework.room.VelmedexDatabase
import pdp.recommendations.ProductRecommendationsViewModel
import pdp.usecases.ProductRecommendationsUseCase
import session.AccountSessionHelper

/**
 * Builds the product page's ProductRecommendationsViewModel from the app config and locators (the
 * recommendations repository, the shopper session, the feature flags). Any other class goes to [fallback].
 */
class ProductRecommendationsViewModelFactory(
    private val context: Context,
    private val fallback: ViewModelProvider.Factory
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        if (modelClass != ProductRecommendationsViewModel::class.java) return fallback.create(modelClass, extras)
        // Set before any locator value below is read in this method.
        ServiceLocator.setAppContext(context)
        val config = VelmedexConfig.getOrCreate(context)
        val brandPrefix = BrandConfig.getDefault().getBrandCode()
        val repository = RepositoryProvider.productRecommendationsRepository
        // Used twice: inside AccountSessionHelper and as the view model's last argument.
        val sessionManager = ServiceLocator2.sharedBrowse
        // The cast holds because modelClass was checked to equal ProductRecommendationsViewModel.
        @Suppress("UNCHECKED_CAST")
        return ProductRecommendationsViewModel(
            AccountSessionCoordinator(
                AccountRepositoryImpl(AccountRepository(VelmedexDatabase.getDatabase(context), AccountMapper())),
                AccountSessionHelper(sessionManager)
            ),
            ProductRecommendationsUseCase(brandPrefix, repository),
            RecommendationsUseCase(brandPrefix, repository),
            ProductDetailAnalyticsTracker(config.eventBus),
            config.featureFlags,
            ServiceLocator2.productRecommendationFlags,
            null,
            sessionManager
        ) as T
    }
}
