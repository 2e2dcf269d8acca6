/*
 * Fetches the ViewModelStore of a lazily created owner, so the owner is only built when the store
 * is first needed.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

class LazyViewModelStoreProvider(
    private val ownerProducer: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelStore?>(0), Function0<ViewModelStore?> {
    override fun invoke(): ViewModelStore {
        // Lazy keeps the owner after first access, so every call asks the same owner instance for
        // its store.
        return ownerProducer.value.viewModelStore
    }
}
