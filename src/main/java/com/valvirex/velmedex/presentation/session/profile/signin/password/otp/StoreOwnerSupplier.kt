/*
 * Returns whatever owner the stored producer gives on each call. Nothing is cached, so repeated
 * calls may return different owners.
 */
package com.valvirex.velmedex.presentation.session.profile.signin.password.otp

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerSupplier
    constructor(function0: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    private val ownerProducer: () -> ViewModelStoreOwner

    init {
        this.ownerProducer = function0
    }

    public operator override fun invoke(): ViewModelStoreOwner {
        return this.ownerProducer.invoke() as ViewModelStoreOwner
    }
}
