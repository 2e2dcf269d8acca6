/*
 * Read-only delegate that builds a View lazily through the initializer on the first read and
 * caches it. When the current view lifecycle reaches ON_DESTROY, the cache goes back to the
 * UNINITIALIZED marker, so the next read builds the view again for the new view. The binder
 * registers itself on every view lifecycle owner the fragment emits while it is alive.
 */
package com.valvirex.common.utils.extensions

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class FragmentBinder<ViewT : View>(
    private val fragment: Fragment,
    private val initializer: (Fragment) -> ViewT
) : ReadOnlyProperty<Fragment, ViewT>, LifecycleObserver {

    /**
     * Typed Any? so it can hold either the marker object or the built view; the identity check on
     * read tells them apart.
     */
    private var value: Any? = UNINITIALIZED

    init {
        fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewLifecycleOwner ->
            viewLifecycleOwner.lifecycle.addObserver(this)
        }
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): ViewT {
        if (value === UNINITIALIZED) {
            value = initializer(fragment)
        }

        @Suppress("UNCHECKED_CAST")
        return value as ViewT
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onViewDestroyed() {
        value = UNINITIALIZED
    }

    // Marker for a view that has not been created for the current view lifecycle
    private object UNINITIALIZED
}
