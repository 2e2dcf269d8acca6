package com.valvirex.velmedex.presentation.home.buy.checkout.neworder

import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.ViewModelStore
import kotlin.Lazy

internal class ViewModelStoreLazyLambda(
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // The store is looked up again on every call, through ownerLazy.value.
        return ownerLazy.value.viewModelStore
    }
}
