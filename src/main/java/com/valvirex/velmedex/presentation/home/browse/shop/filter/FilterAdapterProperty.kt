/*
 * Lets code read and write a MainFiltersFragment's _filterAdapter field through a
 * KMutableProperty0 bound to one fragment, the reference type LazyFilterProperty takes as its
 * backing property.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.filter

import app.filters.FilterAdapter
import kotlin.jvm.internal.MutablePropertyReference0Impl

// Mutable reference to MainFiltersFragment's _filterAdapter
private class FilterAdapterProperty(receiver: Any?) :
    MutablePropertyReference0Impl(
        receiver,
        MainFiltersFragment::class.java,
        "_filterAdapter",
        "get_filterAdapter()Lcom/valvirex/velmedex/presentation/home/browse/shop/filter/adapter/MainFilterRecyclerAdapter;",
        0
    ) {
    /**
     * The receiver must be a MainFiltersFragment, or the cast throws ClassCastException.
     */
    override fun get() = (receiver as MainFiltersFragment)._filterAdapter

    /**
     * Null clears the field; a non-null value that is not a FilterAdapter throws
     * ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as MainFiltersFragment)._filterAdapter = value as FilterAdapter?
    }
}
