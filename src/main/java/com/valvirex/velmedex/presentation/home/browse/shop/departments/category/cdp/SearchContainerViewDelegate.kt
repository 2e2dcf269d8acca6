/*
 * Read-only delegate that lazily creates a FragmentContainerView for the search fragment and
 * caches it in a backing property. It is built on the application context with a newly generated
 * view id, matching the parent's width and wrapping its height; later reads return the same
 * container until the backing value becomes null.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentContainerView
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KProperty

class SearchContainerViewDelegate<T, V>(
    private val backingProperty: KMutableProperty0<Any?>,
    private val fragment: ProductListFragment
) : ReadOnlyProperty<T, V> {
    override fun getValue(thisRef: T, property: KProperty<*>): V {
        var value = backingProperty.get()
        if (value == null) {
            value = FragmentContainerView(fragment.requireContext().applicationContext).apply {
                id = View.generateViewId()
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            // Keeping the instance fixes its generated id, so later lookups see one container.
            backingProperty.set(value)
        }
        @Suppress("UNCHECKED_CAST")
        return value as V
    }
}
