/*
 * A state-change predicate that returns the same fixed flag for every proposed
 * ModalBottomSheetValue, whatever that value is.
 */
package com.raltetia.roktsdk.ui.bottomsheet

import androidx.compose.material.ModalBottomSheetValue

internal class BottomSheetActivityScreenContentModalBottomSheetState1_1(private val allowBackdropToClose: Boolean) :
    (ModalBottomSheetValue) -> Boolean {
    override fun invoke(it: ModalBottomSheetValue): Boolean = allowBackdropToClose
}
