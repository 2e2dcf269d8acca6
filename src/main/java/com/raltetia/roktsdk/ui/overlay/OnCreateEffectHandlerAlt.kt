/*
 * Acts on a single effect from the view model by closing the overlay activity, opening the URL
 * externally, or starting a custom tab. Each outcome is reported to the view model as an event.
 */
package com.raltetia.roktsdk.ui.overlay

import android.content.ActivityNotFoundException
import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import com.raltetia.core.ui.UiEvent
import com.raltetia.roktsdk.RoktSdkContract
import com.raltetia.roktsdk.ui.RoktViewModel
import app.raltetia.compose.InternalUrl
import utilities.openExternalUrl

internal suspend fun onCreateEffectHandlerAlt(
    activity: OverlayActivity,
    context: Context,
    customTabLauncher: ManagedActivityResultLauncher<InternalUrl, Boolean>,
    viewModel: RoktViewModel,
    effect: RoktSdkContract.Effect
) {
    // Effects not matched below fall through to else and do nothing.
    when (effect) {
        RoktSdkContract.Effect.ClosePlacement -> {
            // The overlay lives in this activity, so finishing it removes the placement.
            activity.finish()
        }

        is RoktSdkContract.Effect.OpenUrlExternal -> {
            // The success and error callbacks are built from the same effect, so both report its
            // moveToNextOffer value.
            openExternalUrl(
                context = context,
                url = effect.url,
                successCallback = onCreateExternalUrlSuccessAlt(viewModel, effect),
                errorCallback = onCreateExternalUrlErrorAlt(viewModel, effect),
            )
        }

        is RoktSdkContract.Effect.OpenUrlInternal -> {
            try {
                // The custom tab's outcome comes back later through the launcher's onClosed
                // callback, not from this call.
                customTabLauncher.launch(
                    InternalUrl(
                        url = effect.url,
                        moveToNextOffer = effect.moveToNextOffer,
                    )
                )
            } catch (activityNotFoundException: ActivityNotFoundException) {
                // ActivityNotFoundException means nothing can open the URL; the view model
                // receives it as a UrlError with moveToNextOffer preserved.
                viewModel.setEvent(
                    UiEvent.UrlError(
                        throwable = activityNotFoundException,
                        moveToNextOffer = effect.moveToNextOffer,
                    )
                )
            }
        }

        else -> Unit
    }
}
