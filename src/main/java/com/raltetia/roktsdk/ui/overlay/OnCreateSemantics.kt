package com.raltetia.roktsdk.ui.overlay

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.isTraversalGroup

/**
 * Passes false to w_2.a for the overlay's semantics receiver.
 */
internal fun onCreateSemantics(semantics: SemanticsPropertyReceiver) {
    semantics.isTraversalGroup = false
}
