package com.valvirex.velmedex.presentation.home.buy.checkout.neworder

import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.ViewModelStore
import kotlin.Lazy

internal class ViewModelStoreLazyProvider(
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // The store is resolved on each call through ownerLazy.value, not kept here.
        return ownerLazy.value.viewModelStore
    }
}
