/*
 * Suspends inside interceptTap on the given pointer scope and sets isInteracted to true from its
 * tap callback.
 */
package com.raltetia.roktsdk.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun interceptTapInteraction(
    scope: PointerInputScope,
    isInteracted: MutableState<Boolean>
) {
    scope.interceptTap {
        isInteracted.value = true
    }
}
