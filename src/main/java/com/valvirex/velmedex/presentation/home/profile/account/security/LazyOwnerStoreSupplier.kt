/*
 * Returns the lazy owner's ViewModelStore, creating the owner the first time it is read.
 */
package com.valvirex.velmedex.presentation.home.profile.account.security

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class LazyOwnerStoreSupplier(
    private val lazy: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = lazy.value.viewModelStore
}
