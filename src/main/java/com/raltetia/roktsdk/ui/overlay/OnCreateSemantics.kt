package com.raltetia.roktsdk.ui.overlay

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import n2.w_2

/**
 * Passes false to w_2.a for the overlay's semantics receiver.
 */
internal fun onCreateSemantics(semantics: SemanticsPropertyReceiver) {
    w_2.a(semantics, false)
}
