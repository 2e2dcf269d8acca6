/*
 * Invokes the stored producer on every call and casts its result to ViewModelStoreOwner. A result
 * of any other type makes the cast throw.
 */
package com.valvirex.velmedex.presentation.session.profile.signin.password.otp

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerProvider
    constructor(function0: () -> Any) : () -> ViewModelStoreOwner {
    private val ownerProducer: () -> Any

    init {
        this.ownerProducer = function0
    }

    public operator override fun invoke(): ViewModelStoreOwner {
        return this.ownerProducer.invoke() as ViewModelStoreOwner
    }
}
