/*
 * A read-only delegate that reads a FilterAdapter from a mutable property reference. If that is
 * null, it builds one that forwards selections to the fragment's filterSelectionCallback and
 * writes it back. Later reads reuse that adapter until the backing property is set to null.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.filter

import app.filters.FilterAdapter
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KProperty

// Creates the adapter on first access and keeps it in the backing property
class LazyFilterProperty<T, out V>(
    private val backingProperty: KMutableProperty0<FilterAdapter?>,
    private val fragment: MainFiltersFragment
) : ReadOnlyProperty<T, V> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(
        thisRef: T,
        property: KProperty<*>
    ): V {
        // The unchecked cast means V must be a supertype of FilterAdapter, or the caller fails
        // with ClassCastException when it uses the value.
        var value: V? = backingProperty.get() as V?
        if (value == null) {
            val filterAdapter = FilterAdapter {
                // The callback is read on each selection rather than when the adapter is created,
                // so a callback set later is still reached. While it is null, selections are
                // dropped.
                fragment.filterSelectionCallback?.onFilterSelected(it)
            }
            value = filterAdapter as V
            // Writing back means the next read skips creation and returns this same adapter.
            backingProperty.set(filterAdapter)
        }
        return value!!
    }
}
