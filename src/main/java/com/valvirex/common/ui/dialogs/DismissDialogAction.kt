/*
 * No-argument function that dismisses the fragment's dialog, or does nothing when the dialog is
 * null.
 */
package com.valvirex.common.ui.dialogs

internal class DismissDialogAction(private val fragment: ButtonListSelectionDialogControllerImp.ButtonListSelectionDialogFragment) :
    Function0<Unit> {
    override fun invoke() {
        fragment.dialog?.dismiss()
    }
}
