/*
 * Reports the resolved dark mode flag to the view model as a DarkModeChanged event.
 */
package com.raltetia.roktsdk.ui.overlay

import com.raltetia.core.ui.UiEvent
import com.raltetia.roktsdk.ui.RoktViewModel

internal suspend fun onCreateDarkModeEffect(viewModel: RoktViewModel, isDarkModeEnabled: Boolean) {
    viewModel.setEvent(UiEvent.DarkModeChanged(isDarkModeEnabled))
}
