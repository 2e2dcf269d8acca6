/*
 * Adapts a lambda that yields an owner into a named function type. Each call runs the producer
 * again, with no caching.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp.writereview

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProducer(private val producer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return producer.invoke()
    }
}
