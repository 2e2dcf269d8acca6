/*
 * Builds the error callback for external URLs. It copies each UrlError with isExternal set to true
 * and the effect's moveToNextOffer.
 */
package com.raltetia.roktsdk.ui.overlay

import com.raltetia.core.ui.UiEvent
import com.raltetia.roktsdk.RoktSdkContract
import com.raltetia.roktsdk.ui.RoktViewModel

/**
 * The effect must be OpenUrlExternal, or the cast throws when the callback is invoked.
 */
internal fun onCreateExternalUrlErrorAlt(viewModel: RoktViewModel, effect: RoktSdkContract.Effect): (UiEvent.UrlError) -> Unit =
    { error ->
        viewModel.setEvent(
            error.copy(
                moveToNextOffer = (effect as RoktSdkContract.Effect.OpenUrlExternal).moveToNextOffer,
                isExternal = true
            )
        )
    }
