/*
 * Opens information and input dialogs as navigation destinations and delivers their results
 * through the saved state of the back-stack entry that was current when the dialog opened. Each
 * show call registers a result observer on that entry plus a ConfirmLifecycleObserver on the view
 * lifecycle, then navigates. The observer reacts on the entry's ON_RESUME and calls the matching
 * clear method, which deletes the result keys and unregisters it.
 */
package ui.overlay

import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.valvirex.common.ui.dialogs.DialogInputModel
import com.valvirex.velmedex.common.dialogs.DialogModel
import com.valvirex.mobile.gap.R
import ui.dialogs.InformationDialogArgs
import ui.dialogs.InputDialogArgs

class InformationDialogPresenter : InformationDialogHost {
    override fun showInformationDialog(
        navController: NavController,
        dialogModel: DialogModel,
        viewLifecycleOwner: LifecycleOwner,
        onPositiveAction: (() -> Unit)?,
        onNegativeAction: (() -> Unit)?,
    ) {
        (navController.currentDestination?.id ?: 0)
            .let { entry ->
                navController.getBackStackEntry(entry)
            }
            .let { backStackEntry ->
                attachResultObserver(
                    viewLifecycleOwner,
                    ConfirmResultObserver(backStackEntry, onPositiveAction, this@InformationDialogPresenter, onNegativeAction),
                    backStackEntry
                )
            }

        // Navigating only after the observer is attached ensures the entry already has it when it
        // resumes after the dialog.
        navController.navigate(R.id.action_global_information_dialog_dest, InformationDialogArgs(dialogModel).toBundle())
    }

    /**
     * The result observer lives on the entry's lifecycle, while the ConfirmLifecycleObserver on
     * the view lifecycle removes it if the view is destroyed first.
     */
    private fun attachResultObserver(
        viewLifecycleOwner: LifecycleOwner,
        observer: LifecycleEventObserver,
        it: NavBackStackEntry
    ) {
        it.lifecycle.addObserver(observer)

        viewLifecycleOwner.lifecycle.addObserver(ConfirmLifecycleObserver(it, observer, viewLifecycleOwner))
    }

    /**
     * Deleting both keys keeps a later ON_RESUME from replaying the same result; removing the
     * observer ends its delivery.
     */
    internal fun clearConfirmResults(navBackStackEntry: NavBackStackEntry, lifecycleEventObserver: LifecycleEventObserver) {
        navBackStackEntry
            .savedStateHandle
            .remove<Any>("CLICK_POSITIVE_EVENT_KEY")
        navBackStackEntry
            .savedStateHandle
            .remove<Any>("CLICK_NEGATIVE_EVENT_KEY")

        navBackStackEntry.lifecycle.removeObserver(lifecycleEventObserver)
    }

    /**
     * Same flow as showInformationDialog, but the positive callback receives the entered text and
     * there is no negative callback.
     */
    fun showInputDialog(
        navController: NavController,
        dialogModel: DialogInputModel,
        viewLifecycleOwner: LifecycleOwner,
        onPositiveAction: ((String) -> Unit)?,
    ) {
        (navController.currentDestination?.id ?: 0).let { entry ->
            navController.getBackStackEntry(entry)
        }.let { backStackEntry ->
            attachResultObserver(
                viewLifecycleOwner,
                InputResultObserver(backStackEntry, onPositiveAction, this@InformationDialogPresenter),
                backStackEntry
            )
        }
        navController.navigate(R.id.action_global_input_dialog_dest, InputDialogArgs(dialogModel).toBundle())
    }

    internal fun clearInputResults(
        navBackStackEntry: NavBackStackEntry, lifecycleEventObserver: LifecycleEventObserver
    ) {
        navBackStackEntry
            .savedStateHandle
            .remove<Any>("INPUT_DIALOG_PAYLOAD_KEY")
        navBackStackEntry
            .savedStateHandle
            .remove<Any>("INPUT_DIALOG_CANCEL_KEY")

        navBackStackEntry.lifecycle.removeObserver(lifecycleEventObserver)
    }
}
