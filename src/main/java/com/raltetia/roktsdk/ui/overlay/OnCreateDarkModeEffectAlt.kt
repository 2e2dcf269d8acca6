/*
 * Suspending helper that passes the current dark mode flag on as DarkModeChanged.
 */
package com.raltetia.roktsdk.ui.overlay

import com.raltetia.core.ui.UiEvent
import com.raltetia.roktsdk.ui.RoktViewModel

internal suspend fun onCreateDarkModeEffectAlt(viewModel: RoktViewModel, isDarkModeEnabled: Boolean) {
    viewModel.setEvent(UiEvent.DarkModeChanged(isDarkModeEnabled))
}
