/*
 * Returns the provider's result as a ViewModelStoreOwner, and null or any other type makes the
 * cast throw.
 */
package com.valvirex.velmedex.presentation.session.profile.signin

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val provider: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return provider() as ViewModelStoreOwner
    }
}
