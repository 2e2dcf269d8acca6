/*
 * Routes the result of a layout load into the view model. A failed response goes to the view
 * model's failure path with the no-offers reason. A success hides the loading indicator, stores
 * the response, then sorts each plugin by the UI model its config maps to. An overlay or bottom
 * sheet plugin becomes a pushed effect. Any other plugin fills the ui model, plugin, breakpoints
 * and viewable items before the view state is emitted.
 */
package com.raltetia.roktsdk.ui

import com.raltetia.roktsdk.Rokt
import com.raltetia.roktsdk.RoktEvent
import layout.LayoutResponse
import ui.model.BottomSheetUiModel
import ui.model.OverlayUiModel
import ui.model.findFirstLeaf
import ui.model.mapBreakpoints
import ui.model.toBrush

/**
 * Handles a freshly loaded layout: overlay and bottom sheet plugins open as effects,
 * an embedded plugin is shown only if it targets the current location.
 */
internal class LayoutResponseHandler(
    private val viewModel: RoktViewModel,
    private val currentLocation: String
) : (LayoutResponse) -> Unit {
    override fun invoke(layoutResponse: LayoutResponse) {
        if (layoutResponse is LayoutResponse.Success) {
            // Loading ends on every success, before plugins are examined, so the indicator is
            // hidden even when nothing can be shown.
            viewModel.eventsCallback?.onShouldHideLoadingIndicator()
            viewModel.roktEventListeners.forEach {
                it.onEvent(RoktEvent.HideLoadingIndicator)
            }
            // Stored before the loop so the plugin list below, and later readers of the view
            // model, see this response.
            viewModel.layoutModel = layoutResponse
            viewModel.layoutModel.plugins.apply {
                // An empty plugin list reports the unload and failure here, and the forEach below
                // then does nothing.
                if (isEmpty()) {
                    viewModel.eventsCallback?.onUnload(Rokt.UnloadReasons.NO_WIDGET)
                    viewModel.roktEventListeners.forEach {
                        it.onEvent(RoktEvent.PlacementFailure())
                    }
                }
                forEach {
                    // The mapping here only chooses the branch; the embedded branch maps the
                    // config again to store the result.
                    when (toBrush(it.layout.config, viewModel.isDarkModeEnabled.get())) {
                        is OverlayUiModel -> {
                            viewModel.setEffect(OverlayLayoutEffect(viewModel, it))
                        }

                        is BottomSheetUiModel -> {
                            viewModel.setEffect(BottomSheetLayoutEffect(viewModel, it))
                        }
                        else -> {
                            // Each non-matching embedded plugin reports its own unload and
                            // failure, so two mismatched plugins send both notifications twice.
                            if (currentLocation == it.location) {
                                viewModel.uiModel = toBrush(it.layout.config, viewModel.isDarkModeEnabled.get())
                                viewModel.plugin = it
                                // Breakpoints come from the plugin just assigned, so this must
                                // follow the assignment above.
                                viewModel.breakpoint = mapBreakpoints(
                                    breakpoints = viewModel.plugin.layout.config.breakpoints
                                )
                                val leaf = findFirstLeaf(viewModel.uiModel)
                                // Viewable items change only when a first leaf exists and has
                                // them; otherwise the earlier value stays.
                                leaf?.viewableItems?.let { viewModel.viewableItems = it }
                                // Emitted after every field is set; if two embedded plugins match,
                                // the second overwrites the first and emits again.
                                viewModel.emitCurrentViewState()
                            } else {
                                viewModel.eventsCallback?.onUnload(Rokt.UnloadReasons.NO_WIDGET)
                                viewModel.roktEventListeners.forEach {
                                    it.onEvent(RoktEvent.PlacementFailure())
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Any response that is not a success takes this path, whatever its subtype.
            viewModel.handleResponseFailure(Rokt.UnloadReasons.NO_OFFERS)
        }
    }
}
