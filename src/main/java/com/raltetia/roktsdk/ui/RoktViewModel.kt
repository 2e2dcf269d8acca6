package com.raltetia.roktsdk.ui

import com.raltetia.core.ui.BaseViewModel
import com.raltetia.core.ui.LinkTarget
import com.raltetia.core.ui.UiEvent
import com.raltetia.roktsdk.PartnerDataInfo
import com.raltetia.roktsdk.Rokt
import com.raltetia.roktsdk.RoktSdkContract
import java.util.concurrent.atomic.AtomicBoolean
import ui.model.ResponseOptionUiModel

/**
 * The view model behind one offer placement (overlay, bottom sheet or embedded): turns what the
 * screen reports into effects (open a link, close the placement) and tells the calling app when
 * the placement goes away. Loading and mapping the placement's layout joins here once the layout
 * models (LayoutResponse, PluginModel) are in the build.
 */
class RoktViewModel(
    val partnerInfo: PartnerDataInfo,
    val pluginId: String,
    var eventsCallback: Rokt.RoktCallback? = null,
) : BaseViewModel<UiEvent, RoktSdkContract.SdkViewState, RoktSdkContract.Effect>() {

    val isDarkModeEnabled = AtomicBoolean(false)
    var currentOffer = 0

    override suspend fun handleEvents(event: UiEvent) {
        when (event) {
            is UiEvent.UrlClicked -> openUrl(event.url, event.linkTarget)
            is UiEvent.OpenLink -> openUrl(event.url, event.linkTarget)
            is UiEvent.ResponseClicked -> (event.responseOption as? ResponseOptionUiModel)?.url
                ?.let { openUrl(it, event.linkTarget) }
            is UiEvent.DarkModeChanged -> isDarkModeEnabled.set(event.isDarkModeEnabled)
            is UiEvent.OfferChanged -> currentOffer = event.currentOffer
            is UiEvent.Reset -> currentOffer = 0
            is UiEvent.Dismiss, is UiEvent.Dismissed, is UiEvent.Close, is UiEvent.ScreenDismissed -> onDismiss()
            else -> Unit
        }
    }

    private fun openUrl(url: String, linkTarget: LinkTarget) {
        setEffect {
            if (linkTarget == LinkTarget.Internal) {
                RoktSdkContract.Effect.OpenUrlInternal(url)
            } else {
                RoktSdkContract.Effect.OpenUrlExternal(url)
            }
        }
    }

    /** The placement was closed by the shopper: tell the app and close it. */
    fun onDismiss() {
        eventsCallback?.onUnload(Rokt.UnloadReasons.FINISHED)
        setEffect { RoktSdkContract.Effect.ClosePlacement }
    }

    /** The placement's layout could not be had: tell the app why and close it. */
    fun handleResponseFailure(reason: Rokt.UnloadReasons) {
        eventsCallback?.onUnload(reason)
        setEffect { RoktSdkContract.Effect.ClosePlacement }
    }
}
