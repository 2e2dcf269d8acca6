/*
 * Ties a result observer's registration on a back-stack entry to a view's lifecycle, so a
 * destroyed view's callbacks no longer run on later entry events.
 */
package ui.overlay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry

/**
 * Once [owner] is destroyed, removes [observer] from the [NavBackStackEntry] lifecycle and itself from [owner].
 */
class ConfirmLifecycleObserver(
    private val navBackStackEntry: NavBackStackEntry,
    private val observer: LifecycleEventObserver,
    private val owner: LifecycleOwner
    ) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            navBackStackEntry.lifecycle.removeObserver(observer)
            // Removing itself too leaves neither observer registered once cleanup has run.
            owner.lifecycle.removeObserver(this)
        }
    }
}
