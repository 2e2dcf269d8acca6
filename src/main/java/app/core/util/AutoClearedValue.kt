/*
 * Holds a value for a Fragment property delegate and drops it when the fragment's view lifecycle
 * is destroyed. On the fragment's onStart, an observer is registered on the current view
 * lifecycle. That observer's onCreate subscribes to viewLifecycleOwnerLiveData, and each emitted
 * owner gets an onDestroy observer that nulls the value and resets attached. The next onStart
 * therefore registers again for the new view. A read throws IllegalStateException while no value
 * is held, so the value must be set after the view exists and before each read.
 */
package app.core.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

@Deprecated("")
class AutoClearedValue<T : Any>(val fragment: Fragment) : ReadWriteProperty<Fragment, T> {
    private var value: T? = null

    init {
        // this is where we are registering this delegate to the Fragment's Lifecycle
        var attached = false
        val viewLifecycleOwnerLiveDataObserver = object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                val viewLifecycleOwnerObserver = object : Observer<LifecycleOwner?> {
                    override fun onChanged(viewLifecycleOwner: LifecycleOwner?) {
                        viewLifecycleOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                            override fun onDestroy(owner: LifecycleOwner) {
                                attached = false
                                value = null
                            }
                        })
                    }
                }

                fragment.viewLifecycleOwnerLiveData.observe(
                    owner,
                    viewLifecycleOwnerObserver
                )
            }
        }

        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                if (!attached) {
                    fragment.viewLifecycleOwner.lifecycle.addObserver(viewLifecycleOwnerLiveDataObserver)
                    attached = true
                }
            }
        })
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        return value ?: throw IllegalStateException(
            "should never call auto-cleared-value get when it might not be available"
        )
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        this.value = value
    }
}
