/*
 * Returns the ViewModelStore of the lazily resolved owner. A value that is not a
 * ViewModelStoreOwner throws ClassCastException.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp.writereview

import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(private val ownerLazy: Lazy<*>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = (ownerLazy.value as ViewModelStoreOwner).viewModelStore
}
