package com.valvirex.velmedex.presentation.home.profile.account.security

import androidx.lifecycle.ViewModelStore

class LazyOwnerStoreProvider(
    private val lazy: Lazy<*>,
) : () -> ViewModelStore {
    /**
     * Resolves the owner's store on each invocation; nothing is cached.
     */
    override fun invoke(): ViewModelStore = lazy.value.viewModelStore
}
