/*
 * Builds the callback run after an external URL opens, which sends OpenUrlExternalSuccess with the
 * effect's moveToNextOffer.
 */
package com.raltetia.roktsdk.ui.overlay

import com.raltetia.core.ui.UiEvent
import com.raltetia.roktsdk.RoktSdkContract
import com.raltetia.roktsdk.ui.RoktViewModel

/**
 * The cast runs on each invocation and throws for any effect other than OpenUrlExternal.
 */
internal fun onCreateExternalUrlSuccessAlt(viewModel: RoktViewModel, effect: RoktSdkContract.Effect): () -> Unit =
    {
        viewModel.setEvent(
            UiEvent.OpenUrlExternalSuccess(
                moveToNextOffer = (effect as RoktSdkContract.Effect.OpenUrlExternal).moveToNextOffer,
            ),
        )
    }
