/*
 * Reads the store from a lazily resolved owner; the first invocation forces the Lazy, so the owner
 * is created only once the store is needed.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.ViewModelStore

import kotlin.Lazy

class LazyOwnerViewModelStoreProvider(private val viewModelLazy: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return this.viewModelLazy.value.viewModelStore
    }
}
