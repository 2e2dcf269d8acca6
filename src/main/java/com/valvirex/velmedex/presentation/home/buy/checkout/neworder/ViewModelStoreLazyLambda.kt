package com.valvirex.velmedex.presentation.home.buy.checkout.neworder

import androidx.fragment.app.o0_2
import androidx.lifecycle.ViewModelStore
import kotlin.Lazy

internal class ViewModelStoreLazyLambda(
    private val ownerLazy: Lazy<*>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // The store is looked up again on every call, through o0_2.a(ownerLazy).
        return o0_2.a(ownerLazy).viewModelStore
    }
}
