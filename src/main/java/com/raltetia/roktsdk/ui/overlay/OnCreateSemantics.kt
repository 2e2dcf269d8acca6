package com.raltetia.roktsdk.ui.overlay

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.isTraversalGroup

/**
 * Sets isTraversalGroup to false on the overlay's semantics receiver.
 */
internal fun onCreateSemantics(semantics: SemanticsPropertyReceiver) {
    semantics.isTraversalGroup = false
}
