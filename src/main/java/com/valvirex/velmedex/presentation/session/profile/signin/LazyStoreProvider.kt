/*
 * Returns the ViewModelStore of a lazily resolved owner, touching the Lazy only when invoked.
 */
package com.valvirex.velmedex.presentation.session.profile.signin

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class LazyStoreProvider(private val lazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return lazy.value.viewModelStore
    }
}
