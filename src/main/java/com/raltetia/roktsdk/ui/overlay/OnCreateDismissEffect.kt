/*
 * Suspending helper that sends a Dismiss event to the view model.
 */
package com.raltetia.roktsdk.ui.overlay

import com.raltetia.core.ui.UiEvent
import com.raltetia.roktsdk.ui.RoktViewModel

internal suspend fun onCreateDismissEffect(viewModel: RoktViewModel) {
    viewModel.setEvent(UiEvent.Dismiss)
}
