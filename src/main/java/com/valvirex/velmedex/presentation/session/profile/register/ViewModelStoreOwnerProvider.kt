/*
 * Calls the owner producer on every request and casts its result, throwing if it is no
 * ViewModelStoreOwner.
 */
package com.valvirex.velmedex.presentation.session.profile.register

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(val ownerProducer: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }
}
