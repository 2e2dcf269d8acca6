package com.raltetia.roktsdk

import android.app.Activity
import java.lang.ref.WeakReference
import ui.model.CarouselState
import ui.model.Element

/** The state and the one-off effects of the offers view model (RoktViewModel). */
object RoktSdkContract {

    /** The offer layout to draw and the state of its pages/components. */
    data class SdkViewState(val uiModel: Element, val componentState: CarouselState, val pluginId: String? = null)

    sealed class Effect {
        object ClosePlacement : Effect()

        data class OpenUrlExternal(
            val url: String,
            val instanceGuid: String = "",
            val moveToNextOffer: Boolean = false,
        ) : Effect()

        data class OpenUrlInternal(val url: String, val moveToNextOffer: Boolean = false) : Effect()

        data class OpenOverlayLayout(
            val activity: WeakReference<Activity>,
            val partnerDataInfo: PartnerDataInfo,
            val pluginId: String,
        ) : Effect()

        data class OpenBottomSheetLayout(
            val activity: WeakReference<Activity>,
            val partnerDataInfo: PartnerDataInfo,
            val pluginId: String,
        ) : Effect()
    }
}
