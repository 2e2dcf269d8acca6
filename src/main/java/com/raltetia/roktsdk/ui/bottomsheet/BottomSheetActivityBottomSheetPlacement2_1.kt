/*
 * A zero-argument function object that reports a backdrop click by sending BackdropClicked to the
 * event sink.
 */
package com.raltetia.roktsdk.ui.bottomsheet

import com.raltetia.core.ui.UiEvent

internal class BottomSheetActivityBottomSheetPlacement2_1(private val onEventSent: (UiEvent) -> Unit) :
    () -> Unit {
    override fun invoke() {
        onEventSent(UiEvent.BackdropClicked)
    }
}
