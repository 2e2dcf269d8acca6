package com.valvirex.common.ui.extensions

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A Fragment view binder.
 * A View is initialized if it doesn't exist in the cache. If one does exist, it will return
 * the cached variable
 */
private class FragmentBinder<out ViewT : View>(
        private val fragment: Fragment,
        private val initializer: (Fragment) -> ViewT
) : ReadOnlyProperty<Fragment, ViewT>, LifecycleObserver {
    /**
     * A private sentinel marks "not built yet", so a reset is told apart from a view that has
     * already been created.
     */
    private var cachedValue: Any? = UninitializedValue

    override fun getValue(thisRef: Fragment, property: KProperty<*>): ViewT {
        if (cachedValue === UninitializedValue) {
            cachedValue = initializer(fragment)
        }

        // The cast holds because the sentinel is always replaced by an initializer result before
        // this line.
        @Suppress("UNCHECKED_CAST")
        return cachedValue as ViewT
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onViewDestroyed() {
        // Dropping the cached view on ON_DESTROY makes the next read build a fresh one instead of
        // returning a view that was already torn down.
        cachedValue = UninitializedValue
    }

    private object UninitializedValue
}
