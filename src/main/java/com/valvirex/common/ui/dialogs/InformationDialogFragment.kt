package com.valvirex.common.ui.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import ui.dialogs.InformationDialogArgs

/**
 * The information dialog destination (information_dialog_dest): the title, message and buttons of
 * its DialogModel. The button pressed is left in the opening screen's back stack entry under
 * CLICK_POSITIVE_EVENT_KEY or CLICK_NEGATIVE_EVENT_KEY, where ui.overlay.InformationDialogPresenter
 * reads it when that screen resumes.
 */
class InformationDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val model = InformationDialogArgs.fromBundle(requireArguments()).dialogModel
        isCancelable = model.isCancelable
        val builder = AlertDialog.Builder(requireContext())
        (model.titleString ?: model.titleResource?.let { getString(it) })?.let { builder.setTitle(it) }
        (model.mainMessageSpannable ?: model.mainMessageString ?: model.mainMessageResource?.let { getString(it) })
            ?.let { builder.setMessage(it) }
        (model.positiveButtonTextString ?: model.positiveButtonTextResource?.let { getString(it) })
            ?.let { builder.setPositiveButton(it) { _, _ -> setResult("CLICK_POSITIVE_EVENT_KEY") } }
        (model.negativeButtonTextString ?: model.negativeButtonTextResource?.let { getString(it) })
            ?.let { builder.setNegativeButton(it) { _, _ -> setResult("CLICK_NEGATIVE_EVENT_KEY") } }
        return builder.create()
    }

    private fun setResult(key: String) {
        findNavController().previousBackStackEntry?.savedStateHandle?.set(key, true)
    }
}
