package com.valvirex.velmedex.presentation.store.profile.preferences

import app.store.presentation.StoreLocationViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Zero-argument reference to showRationaleDialog. The cast fails unless the receiver is a
 * StoreLocationViewModel.
 */
internal class RationaleDialogFunction(
    receiver: Any,
) : FunctionReferenceImpl(
    0,
    receiver,
    StoreLocationViewModel::class.java,
    "showRationaleDialog",
    "showRationaleDialog()V",
    0
), Function0<Unit> {
    override fun invoke() = (receiver as StoreLocationViewModel).showRationaleDialog()
}
