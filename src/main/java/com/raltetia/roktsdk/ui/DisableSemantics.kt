package com.raltetia.roktsdk.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import n2.w_2

/**
 * A single shared instance can be reused as a semantics block. It always passes false.
 */
internal object DisableSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        w_2.a(semanticsPropertyReceiver, false)
    }
}
