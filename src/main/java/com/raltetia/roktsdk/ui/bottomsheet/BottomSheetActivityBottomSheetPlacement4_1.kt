package com.raltetia.roktsdk.ui.bottomsheet

import androidx.compose.runtime.MutableState
import layout.compose.v_2

internal class BottomSheetActivityBottomSheetPlacement4_1(private val isInteractive: MutableState<Boolean>) :
    (v_2) -> Unit {
    override fun invoke(it: v_2) {
        // Only the first call flips the flag; later calls leave the state untouched.
        if (!isInteractive.value) {
            isInteractive.value = true
        }
    }
}
