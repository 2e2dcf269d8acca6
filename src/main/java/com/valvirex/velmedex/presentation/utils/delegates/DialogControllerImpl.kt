/*
 * Opens information and input dialogs through navigation and delivers their results back to
 * callers through the saved state of the back stack entry that was on screen before the dialog.
 * Each show call first attaches a one-shot observer to that entry's lifecycle, then navigates to
 * the dialog. When the entry resumes, the observer reads the result keys, calls the callback and
 * clears both the keys and itself. A second observer on the view's lifecycle owner detaches the
 * result observer if the view is destroyed before any result arrives.
 */
package com.valvirex.velmedex.presentation.utils.delegates

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

import com.valvirex.common.ui.dialogs.DialogInputModel
import com.valvirex.velmedex.common.dialogs.DialogModel
import com.valvirex.mobile.gap.R

import controllers.DialogController

import ui.dialogs.InformationDialogArgs
import ui.dialogs.InputDialogArgs

class DialogControllerImpl : DialogController {
    override fun showInformationDialog(
        navController: NavController,
        dialogModel: DialogModel,
        viewLifecycleOwner: LifecycleOwner,
        onPositiveClick: (() -> Unit)?,
        onNegativeClick: (() -> Unit)?
    ) {
        // The entry below the dialog, whose savedStateHandle the dialog is expected to write its
        // click result into.
        val entry: NavBackStackEntry =
            navController.getBackStackEntry(navController.currentDestination?.id ?: 0)
        val clickObserver = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        // Positive is checked first, so if both keys are present only
                        // onPositiveClick runs.
                        if (entry.savedStateHandle.contains("CLICK_POSITIVE_EVENT_KEY")) {
                            onPositiveClick?.invoke()
                            // Clearing both keys stops a later resume of the same entry from
                            // firing the callback again.
                            removeClickObserver(entry, this)
                        } else if (entry.savedStateHandle.contains("CLICK_NEGATIVE_EVENT_KEY")) {
                            onNegativeClick?.invoke()
                            removeClickObserver(entry, this)
                        }
                    }

                    else -> {}
                }
            }
        }
        // Registering before navigating matters: adding to an already resumed entry replays events
        // up to ON_RESUME at once, and at that moment no result keys exist yet, so nothing fires.
        registerDialogResultObserver(viewLifecycleOwner, clickObserver, entry)
        navController.navigate(
            R.id.action_global_information_dialog_dest,
            InformationDialogArgs(
                dialogModel
            ).toBundle()
        )
    }

    private fun registerDialogResultObserver(
        owner: LifecycleOwner,
        observer: LifecycleEventObserver,
        entry: NavBackStackEntry
    ) {
        // The observer stays attached until a result is handled or the owner reaches ON_DESTROY,
        // whichever comes first.
        entry.lifecycle.addObserver(observer)
        // Detaches the result observer once the owner is destroyed
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    entry.lifecycle.removeObserver(observer)
                    owner.lifecycle.removeObserver(this)
                }
            }
        })
    }

    /**
     * Removes both click keys regardless of which one triggered, keeping the handle free of
     * leftovers for the next dialog.
     */
    private fun removeClickObserver(entry: NavBackStackEntry, clickObserver: LifecycleEventObserver) {
        entry.savedStateHandle.remove<Any>("CLICK_POSITIVE_EVENT_KEY")
        entry.savedStateHandle.remove<Any>("CLICK_NEGATIVE_EVENT_KEY")
        entry.lifecycle.removeObserver(clickObserver)
    }

    private fun removeInputObserver(entry: NavBackStackEntry, observer: LifecycleEventObserver) {
        entry.savedStateHandle.remove<Any>("INPUT_DIALOG_PAYLOAD_KEY")
        entry.savedStateHandle.remove<Any>("INPUT_DIALOG_CANCEL_KEY")
        entry.lifecycle.removeObserver(observer)
    }

    /**
     * Same flow as showInformationDialog, but the result is a string payload or a cancel marker.
     */
    fun showInputDialog(
        navController: NavController,
        dialogModel: DialogInputModel,
        viewLifecycleOwner: LifecycleOwner,
        onInputResult: ((String) -> Unit)?
    ) {
        val entry: NavBackStackEntry =
            navController.getBackStackEntry(navController.currentDestination?.id ?: 0)

        val entryObserver = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        if (entry.savedStateHandle.contains("INPUT_DIALOG_PAYLOAD_KEY")) {
                            // A present but null payload is passed on as an empty string.
                            onInputResult?.invoke(entry.savedStateHandle.get<String>("INPUT_DIALOG_PAYLOAD_KEY") ?: "")
                            removeInputObserver(entry, this)
                        } else if (entry.savedStateHandle.contains("INPUT_DIALOG_CANCEL_KEY")) {
                            // Cancel invokes no callback; it only clears the keys and detaches the
                            // observer.
                            removeInputObserver(entry, this)
                        }
                    }

                    else -> {}
                }
            }
        }
        registerDialogResultObserver(viewLifecycleOwner, entryObserver, entry)
        navController.navigate(
            R.id.action_global_input_dialog_dest,
            InputDialogArgs(
                dialogModel
            ).toBundle()
        )
    }
}
