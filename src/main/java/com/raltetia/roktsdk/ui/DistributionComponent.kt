package com.raltetia.roktsdk.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpSize
import com.raltetia.core.ui.UiEvent
import ui.model.CarouselState
import ui.model.ChildrenProvider
import uicomponent.renderComponent

/**
 * Draws a placement's offers as its distribution shows them: the current offer (one by one).
 */
@Composable
internal fun DistributionComponent(
    item: ChildrenProvider,
    windowSize: DpSize,
    breakpoint: Int,
    state: RoktSdkState,
    componentState: CarouselState,
    onEventSent: (UiEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    val offer = item.children.getOrNull(componentState.currentOffer) ?: return
    renderComponent(
        uiModel = offer,
        index = breakpoint,
        containerWidth = windowSize.width.value.toLong(),
        componentState = componentState,
        modifier = modifier,
        onEventSent = onEventSent,
    )
}
