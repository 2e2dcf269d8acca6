/*
 * Reads the ViewModelStore from a lazily resolved owner on each call; the owner is created on the
 * first invoke.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.ViewModelStore

class LazyOwnerStoreProvider(
    private val lazyOwner: Lazy<ViewModelStoreOwner>
) : (() -> ViewModelStore) {
    override fun invoke(): ViewModelStore {
        return lazyOwner.value.viewModelStore
    }
}
