/*
 * Renders a marketing offer inside a host app and connects its view model to the host's callbacks.
 * The composable sends the resolved dark mode to the view model, collects one-off OfferAction
 * effects and turns them into onFeatureDone or onEvent calls, and observes viewState. Only a
 * UiState.Success state draws anything: it derives the window size and a breakpoint index from the
 * activity and hands them, with the element tree, to renderComponent. Events from rendered
 * components and visibility changes go back through viewModel.setEvent.
 */
package app.raltetia.plugin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.raltetia.core.models.PartnerAppConfigMode
import com.raltetia.core.ui.UiEvent
import com.raltetia.core.ui.UiState
import app.raltetia.compose.calculateCurrentBreakpoint
import app.raltetia.compose.calculateWindowSize
import app.raltetia.compose.isSystemInDarkMode
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import platform.findActivity
import ui.model.componentVisibilityChange
import uicomponent.renderComponent

@OptIn(ExperimentalComposeUiApi::class)
@Composable
public fun MarketingOfferScreen(
    viewModel: PluginViewModel,
    partnerAppConfigMode: PartnerAppConfigMode?,
    onFeatureDone: (Boolean) -> Unit,
    onEvent: (UiEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // A null config mode passes null through, leaving the choice to isSystemInDarkMode.
    val isDarkMode = isSystemInDarkMode(partnerAppConfigMode?.isDarkMode())

    // Forward dark mode changes to the view model
    LaunchedEffect(isDarkMode) {
        // Keyed on isDarkMode, so the event is sent on first composition and again each time the
        // resolved mode flips.
        viewModel.setEvent(UiEvent.DarkModeChanged(isDarkModeEnabled = isDarkMode))
    }

    // Map one-off offer actions to the host callbacks
    LaunchedEffect(viewModel.effect) {
        // Collection restarts only if viewModel.effect yields a different flow instance, and stops
        // when the screen leaves composition; a dismissal always reports true.
        viewModel.effect.onEach { action ->
            when (action) {
                is OfferAction.Dismissed -> onFeatureDone(true)
                is OfferAction.UrlSelected -> onEvent.invoke(
                    UiEvent.UrlClicked(action.url, action.linkTarget)
                )

                is OfferAction.ResponseSelected -> onEvent.invoke(
                    UiEvent.ResponseClicked(action.responseOption, action.linkTarget)
                )
            }
        }.collect()
    }

    // Collection pauses while the lifecycle is below STARTED, the default minimum state.
    val viewState by viewModel.viewState.collectAsStateWithLifecycle()

    // Binding to a local val allows the smart cast to Success, which the delegated property can't
    // get; every other state renders nothing.
    when (val uiState = viewState) {
        is UiState.Success -> {
            val windowSize = findActivity(LocalContext.current).calculateWindowSize()
            val activity = findActivity(LocalContext.current)
            val newOfferState = rememberMarketingOfferState(
                windowSize = windowSize,
                breakpointIndex = activity.calculateCurrentBreakpoint(
                    uiState.data.componentState.breakpoints.values.toList()
                )
            )

            // The caller's modifier comes first; visibility changes report the component index and
            // visibility, tied to offerId.
            val viewabilityModifier = Modifier
                .then(modifier)
                .semantics { testTagsAsResourceId = true }
                .componentVisibilityChange(
                    { index, isVisible ->
                        viewModel.setEvent(UiEvent.VisibilityChanged(index, isVisible))
                    },
                    viewModel.offerId,
                )

            // Window size and breakpoint come from the remembered state, not the fresh values
            // computed above.
            renderComponent(
                uiModel = uiState.data.data,
                breakpointIndex = newOfferState.breakpointIndex,
                windowSize = newOfferState.windowSize,
                componentState = uiState.data.componentState,
                modifier = viewabilityModifier,
                onEvent = { viewModel.setEvent(it) },
            )
        }

        else -> {}
    }
}
