/*
 * Carries the dialog model through a navigation Bundle. toBundle writes it as a Parcelable and
 * fromBundle reads it back, throwing when it is absent.
 */
package ui.dialogs

import android.os.Bundle
import androidx.navigation.NavArgs
import com.valvirex.velmedex.common.dialogs.DialogModel

/** Arguments of the information dialog destination: the dialog's model under "dialogModel". */
data class InformationDialogArgs(val dialogModel: DialogModel) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putParcelable("dialogModel", dialogModel) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InformationDialogArgs {
            // The class loader is set first so that the Parcelable DialogModel can be rebuilt from
            // this module's classes.
            bundle.classLoader = InformationDialogArgs::class.java.classLoader
            val dialogModel = bundle.getParcelable<DialogModel>("dialogModel")
                ?: throw IllegalArgumentException("Required argument \"dialogModel\" is missing and does not have an android:defaultValue")
            return InformationDialogArgs(dialogModel)
        }
    }
}
