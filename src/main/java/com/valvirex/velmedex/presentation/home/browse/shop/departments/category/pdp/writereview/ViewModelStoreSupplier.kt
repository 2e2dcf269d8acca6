/*
 * Gets the view model store from a lazily resolved owner.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp.writereview

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreSupplier(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    /**
     * Reading owner.value initializes the lazy owner if needed.
     */
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
