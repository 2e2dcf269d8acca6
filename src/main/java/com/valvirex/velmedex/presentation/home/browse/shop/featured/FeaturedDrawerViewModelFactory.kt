/*
 * Always returns a FeaturedDrawerViewModel, whatever modelClass asks for. It first registers the
 * given context with ServiceLocator, then takes the featured content use case from
 * ServiceLocator2, in that order.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.featured

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.bag.shipping.FeaturedDrawerViewModel
import app.di.ServiceLocator
import app.di.ServiceLocator2
import app.mapper.DiscoverParcelableMapper

/** Builds the promo drawer's FeaturedDrawerViewModel over the app's featured content service. */
class FeaturedDrawerViewModelFactory(private val context: Context) : ViewModelProvider.Factory {

    /**
     * The cast is unchecked, so a caller asking for another class still gets a
     * FeaturedDrawerViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        ServiceLocator.setAppContext(context)
        return FeaturedDrawerViewModel(ServiceLocator2.getFeaturedContentUseCase(), DiscoverParcelableMapper()) as T
    }
}
