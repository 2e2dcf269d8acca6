/*
 * Rebuilds the view model from a stored layout response. On success it picks the plugin whose id
 * matches the view model's plugin id, then maps that plugin's config to a ui model, viewable items
 * and breakpoints. Finally it checks the saved offer index against the plugin's offers. Any other
 * response unloads with the no-offers reason and reports a placement failure to every listener.
 */
package com.raltetia.roktsdk.ui

import com.raltetia.core.ui.UiEvent
import com.raltetia.roktsdk.Rokt
import com.raltetia.roktsdk.RoktEvent
import layout.LayoutResponse
import ui.model.findFirstLeaf
import ui.model.mapBreakpoints
import ui.model.toBrush

/**
 * Restores the view model from a previously loaded layout response for its plugin id.
 */
internal class SavedPlacementHandler(
    private val viewModel: RoktViewModel
) : (LayoutResponse) -> Unit {
    override fun invoke(layoutResponse: LayoutResponse) {
        if (layoutResponse is LayoutResponse.Success) {
            viewModel.layoutModel = layoutResponse
            // first throws NoSuchElementException when no plugin carries the view model's plugin
            // id.
            viewModel.plugin = viewModel.layoutModel.plugins.first {
                it.pluginId == viewModel.pluginId
            }
            viewModel.uiModel = toBrush(
                config = viewModel.plugin.layout.config,
                isDarkModeEnabled = viewModel.isDarkModeEnabled.get()
            )

            val leaf = findFirstLeaf(viewModel.uiModel)
            // Keeps the previous viewable items when there is no leaf or it has none.
            leaf?.viewableItems?.let { viewModel.viewableItems = it }

            viewModel.breakpoint = mapBreakpoints(
                breakpoints = viewModel.plugin.layout.config.breakpoints
            )

            // The saved offer index no longer fits the plugin's offers
            if (viewModel.currentOffer >= viewModel.plugin.offers.size) {
                // With three offers and a saved index of 3, the check 3 >= 3 holds, so an
                // out-of-range event is sent and no view state is emitted.
                viewModel.setEvent(UiEvent.OfferIndexOutOfRange(null, viewModel.currentOffer))
            } else {
                viewModel.emitCurrentViewState()
            }
        } else {
            // Failure is reported directly here, not through handleResponseFailure.
            viewModel.eventsCallback?.onUnload(Rokt.UnloadReasons.NO_OFFERS)
            viewModel.roktEventListeners.forEach { it.onEvent(RoktEvent.PlacementFailure()) }
        }
    }
}
