/*
 * Read-only delegate that builds the exposed search fragment on first read and caches it in a
 * backing property. A null backing value triggers a lookup in the child fragment manager by the
 * class's simple name, then, if none is found, a new fragment set up for keyword search with the
 * host's keyword search arguments.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp

import com.valvirex.velmedex.presentation.home.browse.shop.ExposedSearchFragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KProperty

class ExposedSearchDelegate<T, V>(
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
            // Storing the result makes later reads return it directly until something resets the
            // backing property to null.
            backingProperty.set(value)
        }
        @Suppress("UNCHECKED_CAST")
        return value as V
    }
}
