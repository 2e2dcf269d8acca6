/*
 * Renders a box described by a UI model. It picks the breakpoint entry for the given index and
 * resolves the box's style and content alignment for the current pseudo-state, swapping in the
 * transition properties while getStateStyle reports them active. Each child then gets a modifier
 * built from its own default-state properties at the same clamped index: an optional vertical
 * self-alignment mapped onto the box's horizontal placement, and an optional matchParentSize.
 * renderComponent then draws the child with that modifier, and alignArrangement does the alignment
 * mapping.
 */
package uicomponent

import ui.model.resolveStateValue
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import com.raltetia.core.ui.UiEvent
import androidx.compose.ui.Alignment
import ui.model.Bias
import ui.model.BoxUiModel
import ui.model.CarouselState
import ui.model.ChildrenProvider
import ui.model.ModifierPropertiesUiModel
import ui.model.PseudoState
import ui.model.PropertiedUiModel
import ui.model.StyledUiModel
import androidx.compose.foundation.gestures.Orientation
import ui.model.overflowModifier

@Composable
internal fun BoxComponent(
    uiModel: BoxUiModel,
    index: Int,
    frameTime: Long,
    componentState: CarouselState,
    pseudoState: PseudoState,
    onEventSent: (UiEvent) -> Unit,
    modifier: Modifier = Modifier,
    content: (@Composable (ChildrenProvider, Modifier) -> Unit)? = null,
) {
    // Clamps index to the last properties entry, and uses 0 when the list is null or empty; for
    // example, three entries and index 5 give 2.
    val resolvedIndex =
        if (index <= uiModel.properties.orEmpty().size - 1)
            index
        else if (uiModel.properties.isNullOrEmpty()) {
            0
        } else {
             uiModel.properties.orEmpty().size - 1
        }

    // Keyed on the model's entries, pseudoState and resolvedIndex, so the state value is looked up
    // again only when one of them changes.
    val properties = remember(uiModel.properties, pseudoState, resolvedIndex) {
        resolveStateValue(
            pseudoState = pseudoState,
            breakpointIndexToAccess = resolvedIndex,
            stateBlock = uiModel.properties
        )
    }

    // Falls back to Alignment.TopStart when no alignment resolves for this state and index.
    val arrangement = remember(uiModel.alignments, pseudoState, resolvedIndex) {
        resolveStateValue(
            pseudoState = pseudoState,
            breakpointIndexToAccess = resolvedIndex,
            stateBlock = uiModel.alignments
        ) ?:  Alignment.TopStart
    }

    // When groupDescendants is set, the box becomes one semantics node that merges its children's
    // accessibility information.
    val updatedModifier = if (uiModel.groupDescendants) Modifier.semantics(mergeDescendants = true) {} else Modifier

    // The transition's properties replace the state's own while its conditions hold.
    val transitionState = getStateStyle(
        uiModel.transitionProperty,
        uiModel.transitionPredicates,
        frameTime,
        componentState,
        index
    )
    // If the transition is active but transitionProperty is null, the elvis falls back to the
    // resolved state properties.
    val style = (if (transitionState.value) uiModel.transitionProperty else null) ?: properties

    // The caller's modifier is applied first, then semantics, then the style, and the overflow
    // handling wraps the whole chain along the vertical axis.
    Box(
        modifier = Modifier
            .then(modifier)
            .then(updatedModifier)
            .then(style.toModifier(componentState.isDarkModeEnabled))
            .let { overflowModifier(it, uiModel.overflow[resolvedIndex], Orientation.Vertical) },
        contentAlignment = arrangement
    ) {
        uiModel.children.forEach { child ->
            val baseProperties = when(val styledChild = child) {
                is PropertiedUiModel -> {
                    // Takes each breakpoint's default-state value as ModifierPropertiesUiModel;
                    // other pseudo-states are not consulted for child placement.
                    styledChild.properties?.map {
                        it.default as ModifierPropertiesUiModel?
                    }
                }
                is StyledUiModel -> {
                    styledChild.properties?.map {
                        it.default as ModifierPropertiesUiModel?
                    }
                }
                else -> null
            }

            // Shadows the box's resolvedIndex and clamps against this child's own list, so a child
            // with fewer breakpoints uses its last entry.
            val resolvedIndex =
                if (index <= baseProperties.orEmpty().size - 1)
                    index
                else if (baseProperties.isNullOrEmpty()) {
                    0
                } else {
                    baseProperties.orEmpty().size - 1
                }

            var result: Modifier = Modifier
            val alignSelf = baseProperties?.getOrNull(resolvedIndex)?.alignSelfVertical

            if (alignSelf != null) {
                // Modifier.align comes from the Box scope; the child's vertical bias is combined
                // with the box's horizontal alignment rather than replacing it.
                result = Modifier.then(Modifier.align(alignArrangement(arrangement, alignSelf)))
            }

            val childProperties = baseProperties?.getOrNull(resolvedIndex)

            if (childProperties?.matchParentSize == true) {
                result = result.then(Modifier.matchParentSize())
            }

            // The child receives only this placement modifier, not the box's modifier, and a null
            // content becomes a no-op lambda.
            renderComponent(
                child,
                index,
                frameTime,
                componentState,
                result,
                content = content ?: { _, _ -> },
                onEventSent = onEventSent,
            )
        }
    }
}

/**
 * Keeps the parent's horizontal column (centre, end, or start for anything else) and takes the
 * vertical position from the child's bias: Center gives middle, End gives bottom, any other value
 * gives top. For example, parent BottomEnd with child Center yields CenterEnd.
 */
private fun alignArrangement(
    parentArrangement: Alignment,
    childAlignment: Bias
) : Alignment {
    return when (parentArrangement) {
        Alignment.TopCenter,
        Alignment.Center,
        Alignment.BottomCenter -> {
            when (childAlignment) {
                Bias.Center -> Alignment.Center
                Bias.End -> Alignment.BottomCenter
                else -> Alignment.TopCenter
            }
        }
        Alignment.TopEnd,
        Alignment.CenterEnd,
        Alignment.BottomEnd -> {
            when (childAlignment) {
                Bias.Center -> Alignment.CenterEnd
                Bias.End -> Alignment.BottomEnd
                else -> Alignment.TopEnd
            }
        }
        else -> {
            when (childAlignment) {
                Bias.Center -> Alignment.CenterStart
                Bias.End -> Alignment.BottomStart
                else -> Alignment.TopStart
            }
        }
    }
}
