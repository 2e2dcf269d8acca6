package controllers

import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import com.valvirex.velmedex.common.dialogs.DialogModel

/** Shows the information dialog destination and calls back with the button the shopper pressed. */
interface DialogController {
    fun showInformationDialog(
        navController: NavController,
        dialogModel: DialogModel,
        viewLifecycleOwner: LifecycleOwner,
        onPositiveClick: (() -> Unit)?,
        onNegativeClick: (() -> Unit)?
    )
}
