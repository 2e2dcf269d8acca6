package com.raltetia.roktsdk.ui.bottomsheet

import com.raltetia.core.ui.UiEvent
import com.raltetia.roktsdk.ui.RoktViewModel

/**
 * The bottom sheet content's event sink: every event goes to the view model unchanged.
 */
internal class BottomSheetActivityScreenContent2_1(private val viewModel: RoktViewModel) : (UiEvent) -> Unit {
    override fun invoke(event: UiEvent) {
        viewModel.setEvent(event)
    }
}
