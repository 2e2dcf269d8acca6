/*
 * Renders a loaded placement. It reads the success state, starts a one-time init effect and an
 * optional bounding-box effect, wraps the caller's modifier with tap, semantics and positioning
 * handlers, and draws RoktPlacement with its events routed to the view model. A tap and the first
 * global positioning each set a local flag, and each flag then sends one event to the view model.
 */
package com.raltetia.roktsdk.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.navigation.NavHostController
import com.raltetia.core.ui.UiState
import com.raltetia.core.ui.UiEvent
import com.raltetia.roktsdk.Rokt
import com.raltetia.roktsdk.RoktSdkContract

class RoktScreenContent(
    private val modifier: Modifier,
    private val navController: NavHostController,
    private val viewState: State<UiState<RoktSdkContract.SdkViewState>?>,
    private val viewModel: RoktViewModel,
    private val closePlacement: MutableState<Boolean>,
) {
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    operator fun invoke() {
        // Requires the state to already be UiState.Success; any other value, null included, makes
        // this cast throw.
        val state = (viewState.value as UiState.Success<RoktSdkContract.SdkViewState>).data
        // The UI model is only taken again when its hash changes.
        val uiModel = remember(state.uiModel.hashCode()) { state.uiModel }

        val hasBounds = remember { mutableStateOf(false) }
        val customTabLaunched = remember { mutableStateOf(false) }
        // Keyed on Unit, so the init effect runs once while this content stays in composition, not
        // on each recomposition.
        LaunchedEffect(Unit) {
            RoktScreenInitEffect(viewModel)
        }
        val view = LocalView.current
        val appProvider = Rokt.roktImplementation.appProvider
        // The flag is read on every recomposition, and the bounding-box effect starts only while
        // the feature is enabled.
        if (appProvider.roktSdkConfig.isEnabled("mobile-sdk-use-bounding-box")) {
            LaunchedEffect(Unit) {
                RoktScreenBoundingBoxEffect(
                    view = view,
                    viewModel = viewModel,
                )
            }
        }
        // The caller's modifier is chained after the tap, semantics and positioning modifiers.
        val withLayoutModifier =
            Modifier
                .pointerInput(Unit) {
                    detectTapGestures { hasBounds.value = true }
                }
                .semantics { testTagsAsResourceId = true }
                .onGloballyPositioned {
                    customTabLaunched.value = true
                }
                .then(modifier)
        RoktPlacement(
            uiModel = uiModel,
            componentState = state.componentState,
            closePlacement = closePlacement.value,
            navController = navController,
            modifier = withLayoutModifier,
            onEventSent = viewModel::setEvent,
        )
        if (customTabLaunched.value) {
            LaunchedEffect(Unit) {
                viewModel.setEvent(UiEvent.BackgroundMapper)
            }
        }
        // The flag stays true after the first tap and the effect is keyed on Unit, so Back is sent
        // once, not once per tap.
        if (hasBounds.value) {
            LaunchedEffect(Unit) {
                viewModel.setEvent(UiEvent.Back)
            }
        }
    }
}
