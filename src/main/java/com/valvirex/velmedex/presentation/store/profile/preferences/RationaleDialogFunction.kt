/*
 * Calls showRationaleDialog on a receiver that must be a StoreLocationViewModel, as a no-argument
 * function.
 */
package com.valvirex.velmedex.presentation.store.profile.preferences

import app.store.presentation.StoreLocationViewModel

internal class RationaleDialogFunction(
    private val receiver: Any,
) : Function0<Unit> {
    override fun invoke() = (receiver as StoreLocationViewModel).showRationaleDialog()
}
