package com.raltetia.roktsdk.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.view.View
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import app.raltetia.compose.InternalUrl
import com.raltetia.core.ui.UiEvent
import com.raltetia.roktsdk.RoktSdkContract
import com.raltetia.roktsdk.ui.bottomsheet.BottomSheetActivity
import com.raltetia.roktsdk.ui.overlay.OverlayActivity
import utilities.openExternalUrl

/** The embedded placement is on screen: the view model starts its offer. */
internal suspend fun RoktScreenInitEffect(viewModel: RoktViewModel) {
    viewModel.setEvent(UiEvent.ViewReady)
}

/** Checks once that the embedded placement shows whole and sized (the bounding-box feature flag). */
internal suspend fun RoktScreenBoundingBoxEffect(view: View, viewModel: RoktViewModel) {
    checkLayout(viewModel, view)
}

/**
 * What an embedded placement does with its view model's effects: close it (closePlacement, here
 * isLoadingState), open a link in the browser or a custom tab, or open the execute's overlay or
 * bottom-sheet placement.
 */
internal fun handleEffect(
    effect: RoktSdkContract.Effect,
    executeId: String,
    context: Context,
    customTabLauncher: ManagedActivityResultLauncher<InternalUrl, Boolean>,
    isLoadingState: MutableState<Boolean>,
    viewModel: RoktViewModel,
) {
    when (effect) {
        RoktSdkContract.Effect.ClosePlacement -> isLoadingState.value = true
        is RoktSdkContract.Effect.OpenUrlExternal -> openExternalUrl(
            context,
            effect.url,
            { viewModel.setEvent(UiEvent.OpenUrlExternalSuccess(moveToNextOffer = effect.moveToNextOffer)) },
            { urlError -> viewModel.setEvent(urlError.copy(moveToNextOffer = effect.moveToNextOffer, isExternal = true)) },
        )
        is RoktSdkContract.Effect.OpenUrlInternal -> try {
            customTabLauncher.launch(InternalUrl(url = effect.url, moveToNextOffer = effect.moveToNextOffer))
        } catch (throwable: ActivityNotFoundException) {
            viewModel.setEvent(UiEvent.UrlError(throwable = throwable, moveToNextOffer = effect.moveToNextOffer))
        }
        is RoktSdkContract.Effect.OpenOverlayLayout -> effect.activity.get()?.let {
            OverlayActivity.startActivity(it, effect.partnerDataInfo, effect.pluginId, executeId)
        }
        is RoktSdkContract.Effect.OpenBottomSheetLayout -> effect.activity.get()?.let {
            BottomSheetActivity.startActivity(it, effect.partnerDataInfo, effect.pluginId, executeId)
        }
    }
}
