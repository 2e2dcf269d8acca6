/*
 * Lazily builds a view from the stored fragment on the first property read and caches it until an
 * ON_DESTROY event resets it, so the next read runs the initializer again.
 */
package com.valvirex.common.ui.utils.extensions

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class FragmentBinder<ViewT : View>(private var fragment : Fragment, private var initializer : (Fragment)->ViewT) : ReadOnlyProperty<Fragment, ViewT>, LifecycleObserver {

    // Holds Uninitialized until the view is first requested, and again after the view is destroyed
    private var value : Any? = Uninitialized

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): ViewT {

        // Identity check against the sentinel; thisRef is ignored, and the initializer always
        // receives the fragment passed to the constructor.
        if (value === Uninitialized) {
            value = initializer(fragment)
        }

        // The cast is unchecked because value is typed Any? so that it can also hold the sentinel.
        return value as ViewT
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onViewDestroyed() {
        value = Uninitialized
    }

    private object Uninitialized
}
