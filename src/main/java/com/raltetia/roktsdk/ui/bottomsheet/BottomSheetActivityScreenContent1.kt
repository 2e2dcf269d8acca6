/*
 * A semantics callback that always sets isTraversalGroup to false on the node it is applied to.
 */
package com.raltetia.roktsdk.ui.bottomsheet

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.isTraversalGroup

internal object BottomSheetActivityScreenContent1 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.isTraversalGroup = false
    }
}
