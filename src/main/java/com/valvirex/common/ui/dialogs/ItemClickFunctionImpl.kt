/*
 * No-argument function that forwards each call to the ButtonListSelectionDialogControllerImpl
 * fragment's onItemClick.
 */
package com.valvirex.common.ui.dialogs

internal class ItemClickFunctionImpl(private val receiver: ButtonListSelectionDialogControllerImpl.ButtonListSelectionDialogFragment) :
    Function0<Unit> {
    override fun invoke() {
        receiver.onItemClick()
    }
}
