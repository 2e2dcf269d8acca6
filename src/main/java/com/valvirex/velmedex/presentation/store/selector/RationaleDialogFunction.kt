/*
 * Adapts StoreLocationViewModel.showRationaleDialog into a no-argument function that calls it
 * every time it is invoked.
 */
package com.valvirex.velmedex.presentation.store.selector

import app.store.presentation.StoreLocationViewModel

private class RationaleDialogFunction(private val receiver: StoreLocationViewModel) : kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        (this.receiver as StoreLocationViewModel).showRationaleDialog()
    }
}
