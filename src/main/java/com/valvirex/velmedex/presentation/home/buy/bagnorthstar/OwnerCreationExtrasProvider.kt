/*
 * Chooses CreationExtras for a view model whose owner is resolved lazily: a non-null result from
 * the explicit provider comes first, then the owner's default extras.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.Lazy

class OwnerCreationExtrasProvider(private val extrasProvider: Function0<CreationExtras?>?, private val viewModelLazy: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val extrasProvider = this.extrasProvider
        if (extrasProvider != null) {
            val extras = extrasProvider.invoke()
            // A null result from the provider is treated like having no provider at all.
            if (extras != null) {
                return extras
            }
        }
        // Forcing the Lazy here resolves the owner only when no explicit extras were produced.
        val owner: ViewModelStoreOwner = this.viewModelLazy.value
        val factoryOwner = if (owner is HasDefaultViewModelProviderFactory) owner else null
        // Owners without a default factory get empty extras
        return if (factoryOwner != null) factoryOwner.defaultViewModelCreationExtras else CreationExtras.Empty
    }
}
