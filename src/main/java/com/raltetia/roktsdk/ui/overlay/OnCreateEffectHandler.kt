/*
 * Carries out one effect from the view model: finishing the overlay activity, opening a URL
 * outside the app, or launching it in a custom tab. Outcomes travel back to the view model as
 * events.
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

internal suspend fun onCreateEffectHandler(
    activity: OverlayActivity,
    context: Context,
    customTabLauncher: ManagedActivityResultLauncher<InternalUrl, Boolean>,
    viewModel: RoktViewModel,
    effect: RoktSdkContract.Effect,
) {
    // Any other effect is ignored. External URLs report success or failure through callbacks that
    // carry the effect's moveToNextOffer flag.
    when (effect) {
        // Finishing the hosting activity closes the overlay.
        RoktSdkContract.Effect.ClosePlacement -> activity.finish()
        is RoktSdkContract.Effect.OpenUrlExternal ->
            openExternalUrl(
                context,
                effect.url,
                onCreateExternalUrlSuccess(viewModel, effect),
                onCreateExternalUrlError(viewModel, effect),
            )

        is RoktSdkContract.Effect.OpenUrlInternal ->
            try {
                // Only the launch happens here; the result arrives later through the onClosed
                // callback set in OnCreateContent.
                customTabLauncher.launch(
                    InternalUrl(
                        url = effect.url,
                        moveToNextOffer = effect.moveToNextOffer,
                    )
                )
            } catch (activityNotFoundException: ActivityNotFoundException) {
                // No activity can handle the URL, so the failure becomes a UrlError event that
                // keeps the effect's moveToNextOffer.
                viewModel.setEvent(
                    UiEvent.UrlError(
                        throwable = activityNotFoundException,
                        moveToNextOffer = effect.moveToNextOffer,
                    ),
                )
            }

        else -> Unit
    }
}
