/*
 * On each ON_RESUME of the back-stack entry, checks its saved state for a positive or negative
 * click result, runs the matching optional callback, then has the presenter clear both keys and
 * unregister this observer.
 */
package ui.overlay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry

/**
 * Lifecycle observer that observes when a dialog is clicked giving a result
 */
class ConfirmResultObserver(
    private val navBackStackEntry: NavBackStackEntry,
    private val onPositiveAction: (() -> Unit)?,
    private val presenter: InformationDialogPresenter,
    private val onNegativeAction: (() -> Unit)?,
) : LifecycleEventObserver {
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        if (event == Lifecycle.Event.ON_RESUME) {
            when {
                // Positive is checked first, so if both keys are present only the positive
                // callback runs; with neither key, nothing happens and the observer stays
                // registered.
                navBackStackEntry.savedStateHandle.contains("CLICK_POSITIVE_EVENT_KEY") -> {
                    onPositiveAction?.invoke()
                    presenter.clearConfirmResults(navBackStackEntry, this)
                }

                navBackStackEntry.savedStateHandle.contains("CLICK_NEGATIVE_EVENT_KEY") -> {
                    onNegativeAction?.invoke()
                    presenter.clearConfirmResults(navBackStackEntry, this)
                }
            }
        }
    }
}
