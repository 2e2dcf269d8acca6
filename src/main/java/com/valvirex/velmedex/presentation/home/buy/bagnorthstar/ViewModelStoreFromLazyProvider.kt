/*
 * Returns the store of a lazily resolved owner; the first invoke runs the Lazy's initializer and
 * later calls reuse its value.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy

class ViewModelStoreFromLazyProvider(
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> by { owner.value.viewModelStore }
