package com.valvirex.velmedex.presentation.home.profile.account.security

import androidx.fragment.app.o0_2
import androidx.lifecycle.ViewModelStore

class LazyOwnerStoreProvider(
    private val lazy: Lazy<*>,
) : () -> ViewModelStore {
    /**
     * Resolves the owner's store on each invocation; nothing is cached.
     */
    override fun invoke(): ViewModelStore = o0_2.a(lazy).viewModelStore
}
