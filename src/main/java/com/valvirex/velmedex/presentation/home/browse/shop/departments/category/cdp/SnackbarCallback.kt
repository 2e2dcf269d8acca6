/*
 * Snackbar callback that runs the given lambda whenever the snackbar is dismissed, whatever the
 * dismissal event; showing it adds nothing beyond the base behavior.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

class SnackbarCallback(private val callback: () -> Unit) : BaseTransientBottomBar.BaseCallback<Snackbar>() {
    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        // The event code is not checked, and the lambda runs before the base callback.
        callback()
        super.onDismissed(transientBottomBar, event)
    }

    override fun onShown(transientBottomBar: Snackbar?) {
        super.onShown(transientBottomBar)
    }
}
