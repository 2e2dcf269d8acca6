/*
 * Shows a model's children only while its predicate, evaluated against carousel state, breakpoint
 * and time, holds, animating them with the model's transitions. A remembered predicate result
 * drives a separate rendered flag, which an effect raises after first composition so enter
 * animations can play.
 */
package uicomponent

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.raltetia.core.ui.UiEvent
import ui.model.CarouselState
import ui.model.ChildrenProvider
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import ui.model.evaluate
import ui.model.PseudoState
import ui.model.WhenUiModel
import ui.model.resolveBreakpointItem

@Composable
internal fun WhenComponent(
    uiModel: WhenUiModel,
    layoutBreakpoint: Int,
    time: Long,
    componentState: CarouselState,
    pseudoState: PseudoState,
    onEventSent: (UiEvent) -> Unit,
    renderComponent: @Composable (ChildrenProvider, Modifier) -> Unit,
    parentModifier: Modifier = Modifier
) {
    // Evaluated again whenever componentState, time or layoutBreakpoint changes, so the predicate
    // always sees current inputs.
    val isShown = remember(componentState, layoutBreakpoint, time) {
        // Never written after creation; remember builds a fresh state whenever a key changes.
        mutableStateOf(
            uiModel.evaluate(
                dpSize = DpSize(time.toFloat().dp, Dp.Unspecified),
                offerPosition = componentState.currentOffer,
                totalOffer = componentState.totalOffer,
                viewableItems = resolveBreakpointItem(layoutBreakpoint, componentState.viewableItems),
                isDarkModeEnabled = uiModel.isDarkModeEnabled,
                customStateMap = componentState.customStateMap,
                creativeCopy = componentState.creativeCopy
            )
        )
    }
    // Keyed on the predicate, so a switch from true to false rebuilds this flag as false and the
    // exit transition runs.
    val isComponentRendered = remember(isShown.isShown()) {
        mutableStateOf(isShown.isShown() && uiModel.enterTransitions == EnterTransition.None && uiModel.exitTransitions == ExitTransition.None)
    }

    // With transitions set, the first frame composes hidden and flipping to true afterwards plays
    // the enter animation.
    LaunchedEffect(isShown.isShown()) {
        if (isShown.isShown() && !isComponentRendered.isRendered()) {
            isComponentRendered.setFlag(true)
        }
    }

    // Each child gets its own AnimatedVisibility on the same flag, so all appear together; an
    // empty list renders nothing.
    for (child in uiModel.children) {
        AnimatedVisibility(
            visible = isComponentRendered.isRendered(),
            modifier = Modifier.then(parentModifier),
            enter = uiModel.enterTransitions,
            exit = uiModel.exitTransitions
        ) {
            // Calls the package-level renderComponent, not the parameter, which is forwarded with
            // the other inputs.
            uicomponent.renderComponent(child, layoutBreakpoint, time, componentState, parentModifier, renderComponent, onEventSent)
        }
    }
}

/**
 * isShown and isRendered both read value; the names only mark which flag a call site means.
 */
private fun MutableState<Boolean>.isShown(): Boolean = value

private fun MutableState<Boolean>.isRendered(): Boolean = value

private fun MutableState<Boolean>.setFlag(next: Boolean) {
    value = next
}
