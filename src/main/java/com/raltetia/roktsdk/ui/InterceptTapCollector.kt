package com.raltetia.roktsdk.ui

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

class InterceptTapCollector(
    private val pass: PointerEventPass,
    private val onTap: () -> Unit,
) {

    // Reports a tap when the first pressed pointer is released; events are watched while that pointer stays pressed.
    suspend fun AwaitPointerEventScope.invoke() {
        // Only an unconsumed down starts tracking; nothing here consumes events.
        val down = awaitFirstDown(pass = pass)
        do {
            val pointerEvent = awaitPointerEvent(pass)
            // The change with the tracked pointer's id is checked for the release; the loop ends once no
            // change shows the tracked pointer pressed.
            val change = pointerEvent.changes.firstOrNull { it.id == down.id }
            if (change != null && !change.pressed) {
                onTap()
            }
        } while (pointerEvent.changes.any { it.id == down.id && it.pressed })
    }

}
