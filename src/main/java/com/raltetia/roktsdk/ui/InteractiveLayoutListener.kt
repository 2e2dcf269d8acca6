/*
 * Layout callback that sets the shared isInteractive state to true each time it is invoked,
 * ignoring the coordinates.
 */
package com.raltetia.roktsdk.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

internal class InteractiveLayoutListener(
    private val isInteractive: MutableState<Boolean>,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(model: LayoutCoordinates) {
        isInteractive.value = true
    }
}
