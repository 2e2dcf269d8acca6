/*
 * Lays out a row model's children side by side. It first clamps screenId to an index into the
 * model's entries and resolves the current entry for the pseudo state. That entry is merged with
 * transition styles read from the carousel state. A launched effect scans nested children for an
 * Expanded vertical alignment and, if it finds one, makes the row use its intrinsic minimum
 * height. Each child then gets a modifier built from its own alignment, weight and fill rules, and
 * is drawn through renderComponent with the caller's content lambda.
 */
package uicomponent

import ui.model.resolveStateValue
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import com.raltetia.core.ui.UiEvent
import ui.model.Bias
import ui.model.CarouselState
import ui.model.PropertiedUiModel
import ui.model.PseudoState
import ui.model.RowUiModel
import ui.model.StyledUiModel
import ui.model.ChildrenProvider
import ui.model.overflowModifier

@Composable
internal fun RowComponent(
    uiModel: RowUiModel,
    responseGroupId: Long,
    screenId: Int,
    componentState: CarouselState,
    pseudoState: PseudoState,
    onEventSent: (UiEvent) -> Unit,
    content: @Composable (ChildrenProvider, Modifier) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Falls back to the last available state when the index is out of range
    val state = if (screenId <= (uiModel.properties?.size ?: 0) - 1) {
        // For example, with three entries a screenId of 1 stays 1, a screenId of 5 becomes 2, and
        // null or empty entries give 0.
        screenId
    } else if (!uiModel.properties.isNullOrEmpty()) {
        (uiModel.properties?.size ?: 0) - 1
    } else {
        0
    }
    // Recomputed only when the model's entries, pseudoState or the resolved index change.
    val currentState = remember(uiModel.properties, pseudoState, state) { resolveStateValue(pseudoState, state, uiModel.properties) }

    // When groupDescendants is set, accessibility services treat the row and its children as one
    // merged node.
    val descendantsModifier = if (uiModel.groupDescendants) {
        Modifier.semantics(mergeDescendants = true) { }
    } else {
        Modifier
    }
    val styles =
        getStateStyle(
            uiModel.transitionProperty,
            uiModel.transitionPredicates,
            responseGroupId,
            componentState,
            screenId,
        ).value
    // The resolved entry is combined with the transition property, the dark mode flag and the
    // duration. The result drives the row's modifier, arrangement and alignment, and the
    // children's fill rule.
    val updatedStyles = styles.updateTransitionData(
        currentState,
        transitionProperty = uiModel.transitionProperty,
        componentState.isDarkModeEnabled,
        uiModel.transitionDuration,
    )
    // Cleared each time the effect below runs, then set to true if a nested child is found expanded.
    val isNestedExpanded = remember { mutableStateOf(false) }
    // Detects whether any nested child expands vertically
    LaunchedEffect(pseudoState, state) {
        // The flag is reset first so that a match found under an earlier pseudoState or index does
        // not carry over.
        isNestedExpanded.value = false
        // Each child is expanded with the row's clamped index. Nested models that are neither
        // propertied nor styled give a null list.
        uiModel.children.forEach { child ->
            val nestedProperties = child.mapContainer(state, responseGroupId, componentState).map { nested ->
                when (nested) {
                    is PropertiedUiModel -> nested.properties?.map { it.default }
                    is StyledUiModel -> nested.properties?.map { it.default }
                    else -> null
                }
            }
            for (childProperties in nestedProperties) {
                // This is the same clamping as for the row, but done against each nested list. For
                // example, a nested list of two entries with screenId 3 reads index 1.
                val childState = if (screenId <= (childProperties?.size ?: 0) - 1) {
                    screenId
                } else if (!childProperties.isNullOrEmpty()) {
                    (childProperties?.size ?: 0) - 1
                } else {
                    0
                }
                // An empty child list resolves to index 0 here, and getOrNull turns that into
                // null, so the child counts as not expanded.
                val stateValue = childProperties?.getOrNull(childState)
                if (stateValue?.alignSelfVertical == Bias.Expanded) {
                    isNestedExpanded.value = true
                    // This break ends only the scan of the current child's nested lists. The
                    // forEach still visits the remaining children, and the flag stays true.
                    break
                }
            }
        }
    }

    Row(
        modifier = overflowModifier(
            modifier
                .then(descendantsModifier)
                .then(getModifier(updatedStyles, componentState.isDarkModeEnabled))
                .then(
                    if (updatedStyles.intrinsicSize != null || isNestedExpanded.value) {
                        // A minimum intrinsic height bounds the row by its tallest child. Children
                        // that fill the maximum height then match that height instead of
                        // stretching to the incoming constraint.
                        Modifier.height(IntrinsicSize.Min)
                    } else {
                        Modifier
                    },
                ),
            uiModel.overflow[state],
            Orientation.Horizontal,
        ),
        horizontalArrangement = updatedStyles.horizontalArrangement,
        verticalAlignment = BiasAlignment.Vertical(updatedStyles.alignmentBias),
    ) {
        uiModel.children.forEach { child ->
            val properties = child.firstChild()
            // Unlike the effect above, only the child's first model is looked at here.
            val childProperties = when (properties) {
                is PropertiedUiModel -> properties.properties?.map { property ->
                    property.default
                }
                is StyledUiModel -> properties.properties?.map { property ->
                    property.default
                }
                else -> null
            }

            // This uses the same clamp as before. For example, if childProperties is null,
            // mappedState is 0 and stateValue is null, so the child gets no alignment, weight or
            // fill.
            val mappedState =
                if (screenId <= (childProperties?.size ?: 0) - 1) {
                    screenId
                } else if (!childProperties.isNullOrEmpty()) {
                    (childProperties?.size ?: 0) - 1
                } else {
                    0
                }
            val stateValue = childProperties?.getOrNull(mappedState)

            val childModifier = Modifier
                .then(
                    stateValue?.alignSelfVertical?.let { alignSelfVertical ->
                        Modifier.align(
                            alignSelfVertical.mapStringToVerticalAlignment(),
                        )
                    } ?: Modifier,
                )
                .then(
                    stateValue?.weight?.let { weight ->
                        Modifier.weight(
                            weight.toFloat(),
                        )
                    } ?: Modifier,
                ).then(
                    if (updatedStyles.intrinsicSize != null) {
                        // An intrinsic size set on the row makes every child fill the row's
                        // height, whatever its own alignment.
                        Modifier.fillMaxHeight()
                    } else {
                        if (stateValue?.alignSelfVertical ==
                            Bias.Expanded
                        ) {
                            Modifier.fillMaxHeight()
                        } else {
                            Modifier
                        }
                    },
                )
            // The child receives the original screenId, not the clamped index, so each child
            // clamps again against its own entries.
            renderComponent(child, screenId, responseGroupId, componentState, childModifier, content, onEventSent)
        }
    }
}
