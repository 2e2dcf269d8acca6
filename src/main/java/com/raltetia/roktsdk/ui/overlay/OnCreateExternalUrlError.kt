/*
 * Builds the external URL error callback, which copies the incoming UrlError with the effect's
 * moveToNextOffer and isExternal set to true before sending it.
 */
package com.raltetia.roktsdk.ui.overlay

import com.raltetia.core.ui.UiEvent
import com.raltetia.roktsdk.RoktSdkContract
import com.raltetia.roktsdk.ui.RoktViewModel

internal fun onCreateExternalUrlError(viewModel: RoktViewModel, effect: RoktSdkContract.Effect): (UiEvent.UrlError) -> Unit {
    // The cast runs when the callback fires and throws unless the effect is OpenUrlExternal.
    return { event ->
        viewModel.setEvent(
            event.copy(
                moveToNextOffer = (effect as RoktSdkContract.Effect.OpenUrlExternal).moveToNextOffer,
                isExternal = true,
            ),
        )
    }
}
