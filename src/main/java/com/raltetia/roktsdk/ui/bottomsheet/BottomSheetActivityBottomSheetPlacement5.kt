/*
 * A composable adapter that renders one child of a carousel through DistributionComponent. It
 * pairs the child and its modifier with the SDK state, the carousel state and the event sink
 * captured at construction.
 */
package com.raltetia.roktsdk.ui.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.raltetia.core.ui.UiEvent
import com.raltetia.roktsdk.ui.DistributionComponent
import com.raltetia.roktsdk.ui.RoktSdkState
import ui.model.CarouselState
import ui.model.ChildrenProvider

internal class BottomSheetActivityBottomSheetPlacement5(
    private val sdkState: RoktSdkState,
    private val componentState: CarouselState,
    private val onEventSent: (UiEvent) -> Unit
) {
    @Composable
    operator fun invoke(item: ChildrenProvider, childModifier: Modifier) {
        // The window size and breakpoint are read from sdkState on each composition, so a
        // recomposition picks up their current values.
        DistributionComponent(
            item,
            sdkState.windowSize,
            sdkState.breakpoint,
            sdkState,
            componentState,
            onEventSent,
            childModifier
        )
    }
}
