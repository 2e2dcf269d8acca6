/*
 * Returns the ViewModelStore of the owner held in the Lazy. The first call forces that Lazy, and
 * later calls reuse the same resolved owner.
 */
package com.valvirex.velmedex.presentation.session.profile.signin.password.otp

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OptionsStoreSupplier
    constructor(lazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    private val ownerProducer: Lazy<ViewModelStoreOwner>

    init {
        this.ownerProducer = lazy
    }

    public operator override fun invoke(): ViewModelStore {
        return this.ownerProducer.value.viewModelStore
    }
}
