/*
 * Provides a read-only property delegate for a fragment that builds a value from its view on first
 * read and caches it. The cache lasts until the view lifecycle reaches ON_DESTROY, and the next
 * read after that builds the value again.
 */
package com.valvirex.velmedex.common.extensions

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

private class FragmentBinder<ViewT : View> constructor(
    private val fragment: Fragment,
    private val viewInitializer: (Fragment) -> ViewT
) : ReadOnlyProperty<Fragment, ViewT>, LifecycleObserver {

    init {
        // Each new view lifecycle owner emitted for the fragment gets this binder added as an
        // observer, so the reset is tied to every view instance.
        fragment.viewLifecycleOwnerLiveData.observe(fragment,
            Observer<LifecycleOwner?> { registerLifecycleObserver(this@FragmentBinder, it!!) }
        )
    }

    private fun registerLifecycleObserver(binder: FragmentBinder<ViewT>, lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycle.addObserver(binder)
    }

    /**
     * Marks the cache as not yet built; it differs from every possible view value.
     */
    private object UninitializedValue
    private var cachedView: Any? = UninitializedValue

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): ViewT {
        if (cachedView == UninitializedValue) cachedView = viewInitializer(fragment)
        return (cachedView as ViewT)
    }

    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onViewDestroyed() {
        // Without this reset, a read after the view is recreated would return a view from the
        // destroyed hierarchy.
        cachedView = UninitializedValue
    }
}
