/*
 * Lazily supplies an exposed search fragment through a backing property: a cached non-null value
 * is returned as is, otherwise an existing child fragment tagged with the class's simple name is
 * reused, or a new one is built with keyword search enabled and arguments from the host fragment.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp

import com.valvirex.velmedex.presentation.home.browse.shop.ExposedSearchFragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KProperty

class ExposedSearchLoader<T, V>(
    private val backingProperty: KMutableProperty0<Any?>,
    private val fragment: ProductListFragment
) : ReadOnlyProperty<T, V> {
    override fun getValue(thisRef: T, property: KProperty<*>): V {
        var value = backingProperty.get()
        if (value == null) {
            value = fragment.childFragmentManager.findFragmentByTag(ExposedSearchFragment::class.simpleName) as? ExposedSearchFragment
                ?: ExposedSearchFragment().apply {
                    isKeywordSearch = true
                    setSearchArguments(fragment.getSearchArguments(isKeywordSearch = true))
                }
            // Caching here means the tag lookup and construction run only while the backing value
            // is null.
            backingProperty.set(value)
        }
        @Suppress("UNCHECKED_CAST")
        return value as V
    }
}
