/*
 * Builds, each time it is invoked, an effect that opens a bottom sheet for one plugin, using the
 * view model's activity and partner info as they are at that moment.
 */
package com.raltetia.roktsdk.ui

import com.raltetia.roktsdk.RoktSdkContract
import plugin.PluginModel

internal class BottomSheetLayoutEffect(
    private val viewModel: RoktViewModel,
    private val pluginModel: PluginModel
) : () -> RoktSdkContract.Effect {
    override fun invoke() = RoktSdkContract.Effect.OpenBottomSheetLayout(
        activity = viewModel.applicationStateRepository.getCurrentActivity(),
        partnerDataInfo = viewModel.partnerInfo,
        pluginId = pluginModel.pluginId
    )
}
