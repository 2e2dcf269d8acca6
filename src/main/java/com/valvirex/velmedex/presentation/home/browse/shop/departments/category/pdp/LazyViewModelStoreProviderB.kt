package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

import androidx.fragment.app.o0_2
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class LazyViewModelStoreProviderB(private val lazy: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // Store comes from o0_2.a(lazy) on each call; this class holds no store itself.
        val viewModelStore = o0_2.a(lazy).viewModelStore
        return viewModelStore
    }
}
