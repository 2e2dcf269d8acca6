package com.raltetia.roktsdk.ui.overlay

import androidx.compose.animation.animateContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.navigation.NavHostController
import com.raltetia.core.ui.UiEvent
import com.raltetia.roktsdk.RoktSdkContract
import com.raltetia.roktsdk.ui.RoktViewModel
import ui.model.OverlayUiModel

@Composable
internal fun OnCreateOverlayContent(
    state: RoktSdkContract.SdkViewState,
    navController: NavHostController,
    viewModel: RoktViewModel,
) {
    // Keyed on Unit, so ViewReady is sent once per entry into composition, not on every
    // recomposition (the bottom sheet's form; Dismiss here closed the overlay as it opened).
    LaunchedEffect(Unit) {
        viewModel.setEvent(UiEvent.ViewReady)
    }
    // Keyed on the hash, so a new model with an equal hash keeps the earlier instance; the cast
    // throws for non-overlay models.
    val uiModel = remember(state.uiModel.hashCode()) { state.uiModel as OverlayUiModel }
    OverlayScreen(
        uiModel = uiModel,
        componentState = state.componentState,
        onEventSent = onCreateUiEventForwarder(viewModel),
        navController = navController,
        modifier = Modifier
            .semantics { onCreateSemantics(this) }
            .animateContentSize(),
    )
}
