package com.valvirex.velmedex.presentation.home.buy.checkout.neworder

import androidx.fragment.app.o0_2
import androidx.lifecycle.ViewModelStore
import kotlin.Lazy

internal class ViewModelStoreLazyProvider(
    private val ownerLazy: Lazy<*>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // The store is resolved on each call through o0_2.a(ownerLazy), not kept here.
        return o0_2.a(ownerLazy).viewModelStore
    }
}
