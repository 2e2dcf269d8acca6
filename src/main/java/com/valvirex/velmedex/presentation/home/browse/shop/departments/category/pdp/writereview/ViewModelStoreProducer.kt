package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp.writereview

import androidx.fragment.app.FragmentViewModelLazyKt
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(private val ownerLazy: Lazy<*>) : () -> ViewModelStore {
    /**
     * The store is fetched on each invoke rather than held.
     */
    override fun invoke(): ViewModelStore = FragmentViewModelLazyKt.a(ownerLazy).viewModelStore
}
