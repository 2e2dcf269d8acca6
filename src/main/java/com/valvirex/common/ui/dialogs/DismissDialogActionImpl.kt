/*
 * No-argument function that dismisses this ButtonListSelectionDialogControllerImpl fragment's
 * dialog, if it is non-null.
 */
package com.valvirex.common.ui.dialogs

internal class DismissDialogActionImpl(private val fragment: ButtonListSelectionDialogControllerImpl.ButtonListSelectionDialogFragment) :
    Function0<Unit> {
    override fun invoke() {
        fragment.dialog?.dismiss()
    }
}
