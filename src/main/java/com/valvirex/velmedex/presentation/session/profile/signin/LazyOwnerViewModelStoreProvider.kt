/*
 * Resolves the lazy owner on invocation and returns its ViewModelStore, deferring owner lookup
 * until a ViewModel is requested.
 */
package com.valvirex.velmedex.presentation.session.profile.signin

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class LazyOwnerViewModelStoreProvider(private val lazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return lazy.value.viewModelStore
    }
}
