/*
 * Calls the wrapped producer on every invocation and returns its owner, without caching the result
 * between calls.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProviderTwo(private val producer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = producer()
}
