package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.Lazy

// Falls back to the owner's default extras, or to empty extras when the owner has no default factory.
class CreationExtrasFromOwnerProvider(
    private val extrasProvider: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> by {
    /**
     * The owner Lazy is read only when extrasProvider is null, so supplying a provider never
     * initializes the owner.
     */
    extrasProvider?.invoke() ?: (owner.value as? HasDefaultViewModelProviderFactory)?.
    defaultViewModelCreationExtras ?: CreationExtras.Empty
}
