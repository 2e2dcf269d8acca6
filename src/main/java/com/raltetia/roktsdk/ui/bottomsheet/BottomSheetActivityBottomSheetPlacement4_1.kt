/*
 * A layout callback that turns the shared interactive flag on the first time it sees layout
 * coordinates. It then leaves the flag alone.
 */
package com.raltetia.roktsdk.ui.bottomsheet

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

internal class BottomSheetActivityBottomSheetPlacement4_1(private val isInteractive: MutableState<Boolean>) :
    (LayoutCoordinates) -> Unit {
    override fun invoke(it: LayoutCoordinates) {
        // The guard skips the state write once the flag is already true, so later layout passes
        // cause no state change.
        if (!isInteractive.value) {
            isInteractive.value = true
        }
    }
}
