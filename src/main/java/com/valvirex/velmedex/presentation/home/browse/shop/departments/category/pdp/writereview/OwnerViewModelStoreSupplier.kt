package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp.writereview

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

// Supplies the view model store of the lazily resolved owner
internal class OwnerViewModelStoreSupplier(
    val lazyOwner: Lazy<*>,
) : () -> ViewModelStore {
    /**
     * First access resolves the lazy owner. A value that is not a ViewModelStoreOwner throws here.
     */
    override fun invoke(): ViewModelStore {
        return (lazyOwner.value as ViewModelStoreOwner).viewModelStore
    }
}
