/*
 * Resolves the lazy ViewModelStoreOwner only when invoked and returns its store, deferring the
 * owner lookup until the first call.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.ViewModelStore

class LazyOwnerStoreSupplier(
    private val lazyOwner: Lazy<ViewModelStoreOwner>
) : (() -> ViewModelStore) {
    override fun invoke(): ViewModelStore {
        return lazyOwner.value.viewModelStore
    }
}
