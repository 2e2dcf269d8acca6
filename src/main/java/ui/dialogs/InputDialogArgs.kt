package ui.dialogs

import android.os.Bundle
import androidx.navigation.NavArgs
import com.valvirex.common.ui.dialogs.DialogInputModel

/** Arguments of the input dialog destination: the dialog's model under "dialogModel". */
data class InputDialogArgs(val dialogModel: DialogInputModel) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putParcelable("dialogModel", dialogModel) }
}
