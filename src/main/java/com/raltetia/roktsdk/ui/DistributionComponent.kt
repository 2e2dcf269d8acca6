package com.raltetia.roktsdk.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpSize
import com.raltetia.core.ui.UiEvent
import ui.model.CarouselState
import ui.model.CarouselUiModel
import ui.model.ChildrenProvider
import ui.model.GroupedUiModel
import ui.model.OneByOneUiModel
import uicomponent.renderComponent

/**
 * Draws a placement's offers as its distribution shows them: one by one (OneByOne), a page of
 * offers at a time (Grouped) or in a pager (Carousel). Each offer is drawn by the SDK's marketing
 * route (OfferRoute) from the distribution's offers; another node draws its current offer.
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
    val width = windowSize.width.value.toLong()
    CompositionLocalProvider(localDistributionOffers provides DistributionOffers(item.children, width, breakpoint, componentState)) {
        when (item) {
            is OneByOneUiModel -> OneByOne(item, width, breakpoint, state, componentState, onEventSent, modifier)
            is GroupedUiModel -> Grouped(item, windowSize, breakpoint, state, componentState, onEventSent, modifier)
            is CarouselUiModel -> Carousel(item, width, breakpoint, state, componentState, onEventSent, modifier)
            else -> {
                val offer = item.children.getOrNull(componentState.currentOffer) ?: return@CompositionLocalProvider
                renderComponent(
                    uiModel = offer,
                    index = breakpoint,
                    containerWidth = width,
                    componentState = componentState,
                    modifier = modifier,
                    onEventSent = onEventSent,
                )
            }
        }
    }
}
