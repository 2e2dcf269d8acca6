/*
 * Tells the view model the screen was dismissed by sending ScreenDismissed.
 */
package com.raltetia.roktsdk.ui

import com.raltetia.core.ui.UiEvent

internal fun sendScreenDismissed(
    viewModel: RoktViewModel
) {
    viewModel.setEvent(UiEvent.ScreenDismissed)
}
