/*
 * Resolves CreationExtras when invoked: the optional producer is tried first, and only when it is
 * absent or returns null is the lazily held owner consulted.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class LazyExtrasFallbackProviderB(private val extrasProducer: Function0<CreationExtras>?, private val lazy: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val createdExtras = extrasProducer?.invoke()
        if (createdExtras != null) {
            return createdExtras
        }
        // The first read of lazy.value initialises the owner.
        val owner = lazy.value
        val factoryOwner = owner as? HasDefaultViewModelProviderFactory
        // An owner without HasDefaultViewModelProviderFactory yields CreationExtras.Empty instead
        // of failing.
        return if (factoryOwner != null) factoryOwner.defaultViewModelCreationExtras else CreationExtras.Empty
    }
}
