/*
 * Sends PluginScreenLoaded when a plugin id is given; otherwise sends ScreenLoaded with the
 * location, using an empty string for null.
 */
package com.raltetia.roktsdk.ui

import com.raltetia.core.ui.UiEvent

internal fun setPlacementEvent(
    pluginId: String?,
    viewModel: RoktViewModel,
    location: String?,
    isDarkModeEnabled: Boolean
) {
    if (pluginId == null) {
        viewModel.setEvent(UiEvent.ScreenLoaded(location ?: "", isDarkModeEnabled))
    } else {
        viewModel.setEvent(UiEvent.PluginScreenLoaded(isDarkModeEnabled))
    }
}
