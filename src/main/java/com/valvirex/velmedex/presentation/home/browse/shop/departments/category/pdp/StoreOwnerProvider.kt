/*
 * Calls the given function and casts its result to a view model store owner; a result of any other
 * type throws ClassCastException.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerProvider(private val function: () -> Any) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = function.invoke() as ViewModelStoreOwner
}
