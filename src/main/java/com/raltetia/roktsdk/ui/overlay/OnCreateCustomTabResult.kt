/*
 * Builds the custom tab close callback, turning its Boolean result into a CustomTabResult event.
 */
package com.raltetia.roktsdk.ui.overlay

import com.raltetia.core.ui.UiEvent
import com.raltetia.roktsdk.ui.RoktViewModel

internal fun onCreateCustomTabResult(viewModel: RoktViewModel): (Boolean) -> Unit {
    return { event -> viewModel.setEvent(UiEvent.CustomTabResult(event)) }
}
