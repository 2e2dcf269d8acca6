/*
 * Read-only delegate that lazily fills a nullable mutable property with an empty EnumMap keyed by
 * FilterKey, then returns that same map on later reads.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.filter

import java.util.EnumMap
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KProperty

// Reads the backing property, creating and storing an empty EnumMap on first access.
class EnumMapDelegate<T, V : Any>(private val backingProperty: KMutableProperty0<V?>) : ReadOnlyProperty<T, V> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: T, property: KProperty<*>): V {
        var value = this.backingProperty.get()
        if (value == null) {
            // The cast to V is unchecked, so V must accept an EnumMap of FilterKey or the caller
            // fails with ClassCastException where it uses the value.
            value = EnumMap<FilterKey, Any?>(FilterKey::class.java) as V
            // Writing it back means the next read finds a non-null value and no second map is
            // created.
            this.backingProperty.set(value)
        }
        return value
    }
}
