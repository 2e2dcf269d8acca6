/*
 * Adapts the view model into the custom tab launcher's error callback, forwarding each UrlError
 * unchanged.
 */
package com.raltetia.roktsdk.ui.overlay

import com.raltetia.core.ui.UiEvent
import com.raltetia.roktsdk.ui.RoktViewModel

internal fun onCreateUrlErrorForwarder(viewModel: RoktViewModel): (UiEvent.UrlError) -> Unit {
    return { error -> viewModel.setEvent(error) }
}
