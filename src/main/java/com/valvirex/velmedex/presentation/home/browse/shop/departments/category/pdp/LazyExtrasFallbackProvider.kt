/*
 * Produces CreationExtras for a view model lookup: a non-null result from the optional producer
 * wins; otherwise the lazily resolved owner supplies its default extras.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class LazyExtrasFallbackProvider(private val extrasProducer: Function0<CreationExtras>?, private val lazy: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val createdExtras = extrasProducer?.invoke()
        if (createdExtras != null) {
            return createdExtras
        }
        // Reading lazy.value initialises the owner on its first access.
        val owner = lazy.value
        val factoryOwner = owner as? HasDefaultViewModelProviderFactory
        // Owners that do not implement HasDefaultViewModelProviderFactory get CreationExtras.Empty
        // rather than an error.
        return if (factoryOwner != null) factoryOwner.defaultViewModelCreationExtras else CreationExtras.Empty
    }
}
