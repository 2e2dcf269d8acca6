/*
 * A motion event callback that sets the shared interaction flag to true on every event. It always
 * returns false, which by Android touch convention leaves the event unconsumed.
 */
package com.raltetia.roktsdk.ui.bottomsheet

import android.view.MotionEvent
import androidx.compose.runtime.MutableState

internal class BottomSheetActivityBottomSheetPlacement3_1(private val isInteracted: MutableState<Boolean>) :
    (MotionEvent) -> Boolean {
    override fun invoke(event: MotionEvent): Boolean {
        // The flag only ever goes from false to true here; nothing in this class resets it.
        isInteracted.value = true
        return false
    }
}
