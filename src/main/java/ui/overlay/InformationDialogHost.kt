/*
 * Contract for showing an information dialog through a NavController, with optional positive and
 * negative callbacks that default to null and are tied to viewLifecycleOwner.
 */
package ui.overlay

import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import com.valvirex.velmedex.common.dialogs.DialogModel

interface InformationDialogHost {
    fun showInformationDialog(
        navController: NavController,
        dialogModel: DialogModel,
        viewLifecycleOwner: LifecycleOwner,
        onPositiveAction: (() -> Unit)? = null,
        onNegativeAction: (() -> Unit)? = null,
    )
}
