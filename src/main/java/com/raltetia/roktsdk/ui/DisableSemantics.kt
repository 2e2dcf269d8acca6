/*
 * Semantics block, shared as a single object, that sets the receiving node's isTraversalGroup to
 * false for accessibility traversal.
 */
package com.raltetia.roktsdk.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.isTraversalGroup

internal object DisableSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        semanticsPropertyReceiver.isTraversalGroup = false
    }
}
