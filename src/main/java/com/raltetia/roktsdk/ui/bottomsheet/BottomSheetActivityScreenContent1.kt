package com.raltetia.roktsdk.ui.bottomsheet

import n2.w_2
import n2.y_2

/**
 * Stateless semantics callback; as an object, one instance serves every call.
 */
internal object BottomSheetActivityScreenContent1 : (y_2) -> Unit {
    override fun invoke(semantics: y_2) {
        w_2.a(semantics, false)
    }
}
