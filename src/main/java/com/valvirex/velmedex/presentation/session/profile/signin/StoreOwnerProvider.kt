/*
 * Casts whatever the provider returns to a ViewModelStoreOwner, and a null or non-owner result
 * makes the cast throw.
 */
package com.valvirex.velmedex.presentation.session.profile.signin

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerProvider(private val provider: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return provider() as ViewModelStoreOwner
    }
}
