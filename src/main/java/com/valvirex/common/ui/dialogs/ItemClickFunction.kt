/*
 * No-argument function that forwards each call to the fragment's onItemClick, for use wherever a
 * plain callback is expected.
 */
package com.valvirex.common.ui.dialogs

internal class ItemClickFunction(private val receiver: ButtonListSelectionDialogControllerImp.ButtonListSelectionDialogFragment) :
    Function0<Unit> {
    override fun invoke() {
        receiver.onItemClick()
    }
}
