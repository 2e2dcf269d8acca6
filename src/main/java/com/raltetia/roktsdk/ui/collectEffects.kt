/*
 * Collects the view model's effect flow and turns each effect into a UI action: closing the
 * placement through shared state, starting a bottom sheet or overlay activity, or opening a URL
 * externally or in a custom tab. URL outcomes go back to the view model as events carrying the
 * effect's moveToNextOffer flag. The call suspends until the flow completes or the calling
 * coroutine is cancelled, and effects of any other type are ignored.
 */
package com.raltetia.roktsdk.ui

import android.content.ActivityNotFoundException
import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import com.raltetia.core.ui.UiEvent
import com.raltetia.roktsdk.RoktSdkContract
import com.raltetia.roktsdk.ui.bottomsheet.BottomSheetActivity
import com.raltetia.roktsdk.ui.overlay.OverlayActivity
import app.raltetia.compose.InternalUrl
import utilities.openExternalUrl
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

internal suspend fun collectEffects(
    viewModel: RoktViewModel,
    context: Context,
    customTabLauncher: ManagedActivityResultLauncher<InternalUrl, Boolean>,
    closePlacement: MutableState<Boolean>,
    executeId: String
) {
    viewModel.effect.onEach { effect ->
        if (effect == RoktSdkContract.Effect.ClosePlacement) {
            // Only sets the shared flag to true and never resets it, so repeated ClosePlacement
            // effects change nothing further.
            closePlacement.value = true
        } else if (effect is RoktSdkContract.Effect.OpenBottomSheetLayout) {
            // If get() returns null, no activity is started and no event is sent.
            effect.activity.get()?.let { activity ->
                BottomSheetActivity.startActivity(
                    activity = activity,
                    partnerDataInfo =effect.partnerDataInfo,
                    pluginId = effect.pluginId,
                    executeId = executeId
                )
            }
        } else if (effect is RoktSdkContract.Effect.OpenOverlayLayout) {
            // As with the bottom sheet, a null activity skips the overlay silently.
            effect.activity.get()?.let { activity ->
                OverlayActivity.startActivity(
                    activity = activity,
                    partnerDataInfo =effect.partnerDataInfo,
                    pluginId = effect.pluginId,
                    executeId = executeId
                )
            }
        }  else if (effect is RoktSdkContract.Effect.OpenUrlExternal) {
            // On failure the returned error is copied with this effect's moveToNextOffer and its
            // third field set to true before being sent back.
            openExternalUrl(
                context = context,
                url = effect.url,
                successCallback = {
                    viewModel.setEvent(UiEvent.OpenUrlExternalSuccess(effect.moveToNextOffer))
                },
                errorCallback = { urlError ->
                    viewModel.setEvent(
                        urlError.copy(urlError.throwable, effect.moveToNextOffer, true)
                    )
                }
            )
        } else if (effect is RoktSdkContract.Effect.OpenUrlInternal) {
            try {
                // launch throws ActivityNotFoundException when no activity handles the intent;
                // catching it here turns that into a UrlError instead of ending collection of all
                // later effects.
                customTabLauncher.launch(InternalUrl(effect.url, effect.moveToNextOffer))
            } catch (e: ActivityNotFoundException) {
                viewModel.setEvent(
                    UiEvent.UrlError(throwable = e, moveToNextOffer = effect.moveToNextOffer)
                )
            }
        }
    }.collect()
}
