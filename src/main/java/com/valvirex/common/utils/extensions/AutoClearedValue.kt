/*
 * Property delegate for a Fragment that keeps a value only while the fragment's view exists. On
 * the first onStart it attaches viewObserver to the current view lifecycle. That observer's
 * onCreate then watches viewLifecycleOwnerLiveData and gives each view lifecycle it emits a
 * destroy hook. The hook nulls the value and resets the shared initialized flag, so the next
 * onStart attaches viewObserver again. Reading with no value set for the current view fails
 * through checkNotNull.
 */
package com.valvirex.common.utils.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class AutoClearedValue<T : Any>(
    val fragment: Fragment
) : ReadWriteProperty<Fragment, T> {

    private var _value: T? = null

    init {
        // Shared by the start observer and the destroy hook, so viewObserver is attached once per
        // view lifecycle rather than on every start.
        var initialized = false

        // Clears the value once the fragment's view is destroyed
        val viewObserver = object : DefaultLifecycleObserver {

            override fun onCreate(owner: LifecycleOwner) {

                fragment.viewLifecycleOwnerLiveData.observe(owner) { viewLifecycleOwner ->
                    viewLifecycleOwner?.lifecycle
                        ?.addObserver(object : DefaultLifecycleObserver {
                            override fun onDestroy(owner: LifecycleOwner) {
                                initialized = false
                                _value = null
                            }
                        })
                }
            }
        }

        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {

            override fun onStart(owner: LifecycleOwner) {
                if (!initialized) {
                    fragment.viewLifecycleOwner.lifecycle.addObserver(viewObserver)
                    initialized = true
                }
            }
        })
    }

    /**
     * Throws IllegalStateException when the value was never set, or was cleared when the view was
     * destroyed.
     */
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        return checkNotNull(_value) {
            "should never call auto-cleared-value get when it might not be available"
        }
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        _value = value
    }
}
