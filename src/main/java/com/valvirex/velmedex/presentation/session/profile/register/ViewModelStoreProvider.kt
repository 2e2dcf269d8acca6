/*
 * Returns the store of the lazily produced owner; reading the value may create the owner, and a
 * wrong type fails the cast.
 */
package com.valvirex.velmedex.presentation.session.profile.register

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(val ownerProducer: Lazy<*>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return (ownerProducer.value as ViewModelStoreOwner).viewModelStore
    }
}
