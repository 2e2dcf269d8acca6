/*
 * Waits one second, then runs three independent view checks and sends a RecoverPasswordEvent with
 * the matching LayoutError for each failing check, so one call can send up to three events.
 */
package com.raltetia.roktsdk.ui

import android.view.View
import com.raltetia.core.ui.LayoutError
import com.raltetia.core.ui.UiEvent
import com.raltetia.roktsdk.ui.views.isEffectivelyVisible
import com.raltetia.roktsdk.ui.views.isLayoutMisSized
import com.raltetia.roktsdk.ui.views.isViewCutOff
import kotlinx.coroutines.delay

internal suspend fun checkLayout (
    viewModel: RoktViewModel,
    localView: View
) {
    // Cancelling the calling coroutine during this wait skips every check.
    delay(1000)

    if (isViewCutOff(localView)) {
        viewModel.setEvent(
            UiEvent.RecoverPasswordEvent(LayoutError.LAYOUT_CUTOFF)
        )
    }

    if (!isEffectivelyVisible(localView)) {
        viewModel.setEvent(
            UiEvent.RecoverPasswordEvent(LayoutError.LAYOUT_HIDDEN)
        )
    }

    if (isLayoutMisSized(localView)) {
        viewModel.setEvent(
            UiEvent.RecoverPasswordEvent(LayoutError.LAYOUT_MISSIZED)
        )
    }
}
