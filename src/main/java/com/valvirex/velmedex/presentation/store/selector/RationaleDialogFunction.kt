package com.valvirex.velmedex.presentation.store.selector

import app.store.presentation.StoreLocationViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Zero-arity callable bound to one view model; each invoke calls showRationaleDialog on that same
 * receiver.
 */
private class RationaleDialogFunction(receiver: StoreLocationViewModel) : FunctionReferenceImpl(0, receiver, StoreLocationViewModel::class.java, "showRationaleDialog", "showRationaleDialog()V", 0), kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        (this.receiver as StoreLocationViewModel).showRationaleDialog()
    }
}
