/*
 * Suspending callback that reports to the view model that the hidden sheet has been handled.
 */
package com.raltetia.roktsdk.ui.bottomsheet

import com.raltetia.core.ui.UiEvent
import com.raltetia.roktsdk.ui.RoktViewModel

internal class BottomSheetActivityScreenContent4_1(private val viewModel: RoktViewModel) {
    suspend operator fun invoke() {
        viewModel.setEvent(UiEvent.SheetHiddenHandled)
    }
}
