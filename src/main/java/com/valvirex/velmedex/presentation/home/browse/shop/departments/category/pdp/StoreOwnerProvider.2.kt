package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerProvider(private val function: () -> Any) : () -> ViewModelStoreOwner {

    /**
     * Throws ClassCastException if the function returns something that is not a
     * ViewModelStoreOwner.
     */
    override fun invoke() = function.invoke() as ViewModelStoreOwner
}
