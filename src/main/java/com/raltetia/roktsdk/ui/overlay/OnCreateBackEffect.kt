/*
 * Suspending helper that sends a Back event to the view model.
 */
package com.raltetia.roktsdk.ui.overlay

import com.raltetia.core.ui.UiEvent
import com.raltetia.roktsdk.ui.RoktViewModel

internal suspend fun onCreateBackEffect(viewModel: RoktViewModel) {
    viewModel.setEvent(UiEvent.Back)
}
