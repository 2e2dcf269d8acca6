/*
 * Wraps the view model as a callback that forwards each UI event unchanged.
 */
package com.raltetia.roktsdk.ui.overlay

import com.raltetia.core.ui.UiEvent
import com.raltetia.roktsdk.ui.RoktViewModel

internal fun onCreateUiEventForwarder(viewModel: RoktViewModel): (UiEvent) -> Unit {
    return { event -> viewModel.setEvent(event) }
}
