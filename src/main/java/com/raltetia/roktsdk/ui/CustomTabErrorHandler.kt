/*
 * Forwards each URL error event unchanged to the view model.
 */
package com.raltetia.roktsdk.ui

import com.raltetia.core.ui.UiEvent

class CustomTabErrorHandler(
    private val viewModel: RoktViewModel,
) : Function1<UiEvent.UrlError, Unit> {

    override fun invoke(event: UiEvent.UrlError) {
        viewModel.setEvent(event)
    }

}
