/*
 * Read-only delegate that creates a promo prominence banner view on first read and keeps it in a
 * backing property, so every later read returns the same view instance until the backing value is
 * reset to null.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp

import android.view.View
import android.view.ViewGroup
import com.valvirex.velmedex.common.prominence.PromoProminenceBanner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KProperty

class PromoBannerDelegate<T, V>(
    private val backingProperty: KMutableProperty0<Any?>,
    private val fragment: ProductListFragment
) : ReadOnlyProperty<T, V> {
    override fun getValue(thisRef: T, property: KProperty<*>): V {
        var value = backingProperty.get()
        if (value == null) {
            // Built on the application context, with a fresh generated view id, full parent width
            // and content height.
            value = PromoProminenceBanner(fragment.requireContext().applicationContext).apply {
                id = View.generateViewId()
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            // Caching keeps the generated id stable across reads, since a new banner would get a
            // new id.
            backingProperty.set(value)
        }
        @Suppress("UNCHECKED_CAST")
        return value as V
    }
}
