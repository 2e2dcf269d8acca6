/*
 * Resolves the ViewModelStore of an owner held in a Lazy, deferring owner creation until first
 * needed.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy

class ViewModelStoreFromLazySupplier(
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    /**
     * The first call initializes the owner, and every later call reads the cached owner's current
     * store.
     */
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
