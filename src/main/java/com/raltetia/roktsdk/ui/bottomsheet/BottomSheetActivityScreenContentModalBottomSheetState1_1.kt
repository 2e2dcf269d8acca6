package com.raltetia.roktsdk.ui.bottomsheet

import q0.r_2

internal class BottomSheetActivityScreenContentModalBottomSheetState1_1(private val allowBackdropToClose: Boolean) :
    (r_2) -> Boolean {
    /**
     * Ignores the given state; the answer is always allowBackdropToClose.
     */
    override fun invoke(it: r_2): Boolean = allowBackdropToClose
}
