package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.Lazy

/**
 * The owner Lazy is read only when extrasProvider is null, so supplying a provider avoids
 * initializing the owner.
 */
class CreationExtrasFromOwnerSupplier(
    private val extrasProvider: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    // Falls back to the owner's default extras, or to empty extras when the owner has no default factory.
    override fun invoke(): CreationExtras = extrasProvider?.invoke() ?: (owner.value as? HasDefaultViewModelProviderFactory)
        ?.defaultViewModelCreationExtras ?: CreationExtras.Empty
}
