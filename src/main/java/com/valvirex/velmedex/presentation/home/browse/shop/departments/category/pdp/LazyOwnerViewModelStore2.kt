package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

import androidx.fragment.app.o0_2
import androidx.lifecycle.ViewModelStore

class LazyOwnerViewModelStore2(private val lazy: Lazy<Any>) : () -> ViewModelStore {
    /**
     * The store is looked up again on every call and is not cached here.
     */
    override fun invoke(): ViewModelStore = o0_2.a(
        lazy,
    ).viewModelStore
}
