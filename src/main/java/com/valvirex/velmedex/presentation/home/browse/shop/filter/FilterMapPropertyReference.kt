/*
 * Mutable property reference bound to a FilterBottomFragment whose get and set go through the
 * fragment's static accessors for its filter map field. Being a KMutableProperty0, it fits as
 * EnumMapDelegate's backing property.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.filter

import java.util.EnumMap
import kotlin.jvm.internal.MutablePropertyReference0Impl

// Bound reference to FilterBottomFragment's _filterFragmentMap property.
internal class FilterMapPropertyReference(receiver: Any?) : MutablePropertyReference0Impl(
    receiver,
    FilterBottomFragment::class.java,
    "_filterFragmentMap",
    "get_filterFragmentMap()Ljava/util/EnumMap;",
    0
) {

    override fun get(): Any? {
        // The receiver must be a FilterBottomFragment; any other receiver throws
        // ClassCastException.
        return FilterBottomFragment.`access$getFilterFragmentMapField$p`(receiver as FilterBottomFragment)
    }

    override fun set(value: Any?) {
        // A null value passes the cast, but any non-EnumMap value throws ClassCastException.
        FilterBottomFragment.`access$setFilterFragmentMapField$p`(receiver as FilterBottomFragment, value as EnumMap<*, *>?)
    }
}
