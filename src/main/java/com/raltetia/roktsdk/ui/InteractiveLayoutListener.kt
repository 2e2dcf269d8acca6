package com.raltetia.roktsdk.ui

import androidx.compose.runtime.MutableState
import layout.compose.v_2

internal class InteractiveLayoutListener(
    private val isInteractive: MutableState<Boolean>,
) : (v_2) -> Unit {
    /**
     * The model argument is ignored. Any callback marks the state interactive, and it is never
     * cleared here.
     */
    override fun invoke(model: v_2) {
        isInteractive.value = true
    }
}
