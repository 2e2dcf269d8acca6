/*
 * Builds the overlay's Dagger component from the app-wide provider, the partner data and the
 * plugin and execute ids. It then renders OnCreateContent inside Inject, supplying the component's
 * view model factory.
 */
package com.raltetia.roktsdk.ui.overlay

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.raltetia.roktsdk.PartnerDataInfo
import com.raltetia.roktsdk.Rokt
import com.raltetia.roktsdk.di.DaggerRoktSdkComponent
import app.fonts.di.Inject

@Composable
internal fun OnCreateRoot(
    partnerDataInfo: PartnerDataInfo,
    pluginId: String,
    executeId: String,
    activity: OverlayActivity
) {
    val appProvider = Rokt.roktImplementation.appProvider
    // The remember has no keys, so one component is kept for the life of this composition, even if
    // the parameters change.
    val sdkProvider = remember {
        // A missing timeStampedViewName is passed to getTempExecuteLifecycle as an empty string.
        DaggerRoktSdkComponent
            .factory()
            .create(
                appProvider,
                partnerDataInfo,
                pluginId,
                executeId,
                appProvider.applicationStateRepository.getTempExecuteLifecycle(
                    partnerDataInfo.timeStampedViewName ?: ""
                )
            )
    }
    // OnCreateContent runs inside this block with the component's viewModelFactory supplied.
    Inject(sdkProvider.viewModelFactory) {
        OnCreateContent(
            partnerDataInfo = partnerDataInfo,
            sdkProvider = sdkProvider,
            pluginId = pluginId,
            activity = activity
        )
    }
}
