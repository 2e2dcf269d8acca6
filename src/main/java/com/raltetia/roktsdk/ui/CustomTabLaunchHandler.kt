/*
 * Wraps each launch flag in a CustomTab event and passes it to the view model.
 */
package com.raltetia.roktsdk.ui

import com.raltetia.core.ui.UiEvent

class CustomTabLaunchHandler(
    private val viewModel: RoktViewModel,
) : Function1<Boolean, Unit> {

    override fun invoke(event: Boolean) {
        viewModel.setEvent(UiEvent.CustomTab(event))
    }

}
