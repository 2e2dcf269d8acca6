/*
 * On each ON_RESUME of the back-stack entry, passes the input dialog's text payload to the
 * optional callback, or on a cancel key only clears results; either way the presenter removes both
 * keys and this observer.
 */
package ui.overlay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry

class InputResultObserver(
    private val navBackStackEntry: NavBackStackEntry,
    private val onPositiveAction: ((String) -> Unit)?,
    private val presenter: InformationDialogPresenter,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            when {
                navBackStackEntry.savedStateHandle.contains("INPUT_DIALOG_PAYLOAD_KEY") -> {
                    // A null payload is passed on as an empty string.
                    val inputText = (navBackStackEntry.savedStateHandle.get<String>("INPUT_DIALOG_PAYLOAD_KEY")) ?: ""
                    onPositiveAction?.invoke(inputText)
                    presenter.clearInputResults(navBackStackEntry, this)
                }

                // The payload branch wins if both keys are set.
                navBackStackEntry.savedStateHandle.contains("INPUT_DIALOG_CANCEL_KEY") -> {
                    presenter.clearInputResults(navBackStackEntry, this)
                }
            }
        }
    }
}
