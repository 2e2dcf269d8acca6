package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import androidx.fragment.app.o0_2
import androidx.lifecycle.ViewModelStore

class LazyOwnerStoreSupplier(
    private val lazyOwner: Lazy<*>
) : (() -> ViewModelStore) {
    /**
     * Runs on every invoke, so the store is never captured at construction.
     */
    override fun invoke(): ViewModelStore {
        return o0_2.a(lazyOwner).viewModelStore
    }
}
