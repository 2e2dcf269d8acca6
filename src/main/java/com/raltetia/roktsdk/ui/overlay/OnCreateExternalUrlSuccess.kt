/*
 * Builds the success callback for an external URL, which sends OpenUrlExternalSuccess carrying the
 * effect's moveToNextOffer flag.
 */
package com.raltetia.roktsdk.ui.overlay

import com.raltetia.core.ui.UiEvent
import com.raltetia.roktsdk.RoktSdkContract
import com.raltetia.roktsdk.ui.RoktViewModel

internal fun onCreateExternalUrlSuccess(viewModel: RoktViewModel, effect: RoktSdkContract.Effect): () -> Unit {
    // The cast throws at call time unless the effect is OpenUrlExternal.
    return { viewModel.setEvent(UiEvent.OpenUrlExternalSuccess(moveToNextOffer = (effect as RoktSdkContract.Effect.OpenUrlExternal).moveToNextOffer)) }
}
