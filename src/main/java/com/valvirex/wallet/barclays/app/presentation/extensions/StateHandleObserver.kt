package com.valvirex.wallet.barclays.app.presentation.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle

/**
 * Class that clears saved state from [SavedStateHandle] automatically based on the fragment's lifecycle.
 * The state is associated with the fragment's view lifecycle.
 */
class StateHandleObserver(
    private val savedStateHandle: SavedStateHandle,
    private val key: String,
    private val fragment: Fragment,
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Only ON_DESTROY matters. It drops the key's state so a recreated view does not see stale
        // data.
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Removing a key that is not present has no effect.
            savedStateHandle.remove<Any>(key)

            // Detaches itself so this observer runs at most once per registration.
            fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
        }
    }
}
