/*
 * Draws a vertical column of child components whose container style and child layout come from the
 * model's per-index properties. The index is clamped to each properties list before that list is
 * read, both for the column and for each child. A launched effect looks through each child's
 * mapped models for a horizontally Expanded entry and sets a remembered flag. While that flag is
 * set, or the style has an intrinsic size, the column takes its minimum intrinsic width and the
 * matching children fill it.
 */
package uicomponent

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import com.raltetia.core.ui.UiEvent
import ui.model.CarouselState
import ui.model.ColumnModel
import ui.model.ChildrenProvider
import ui.model.Bias
import ui.model.PropertiedUiModel
import ui.model.PseudoState
import ui.model.StyledUiModel
import ui.model.overflowModifier
import ui.model.resolveStateValue
import ui.model.toHorizontalAlignment

@Composable
internal fun ColumnComponent(
    uiModel: ColumnModel,
    layoutDirection: Long,
    index: Int,
    componentState: CarouselState,
    pseudoState: PseudoState,
    onEventSent: (UiEvent) -> Unit,
    content: @Composable (ChildrenProvider, Modifier) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Starts false, so the first frame is laid out without intrinsic width until the effect has
    // run.
    val borderIsVisible = remember { mutableStateOf(false) }
    // Falls back to the last properties entry when the index is out of range.
    val resolvedIndex = remember(uiModel.properties, index) {
        // Example: with 3 entries and index 5, 5 > 2 gives 2. With null or empty properties the
        // result is 0.
        if (index > (uiModel.properties?.size ?: 0) - 1) {
            if (!uiModel.properties.isNullOrEmpty()) (uiModel.properties?.size ?: 0) - 1 else 0
        } else {
            index
        }
    }
    // Recomputed only when the model's entries, pseudoState or resolvedIndex change.
    val resolvedProperties = remember(uiModel.properties, pseudoState, resolvedIndex) {
        resolveStateValue(pseudoState, resolvedIndex, uiModel.properties)
    }
    // semantics(true) merges the children's semantics into this column's node. Without
    // groupDescendants, no semantics modifier is added.
    val fillMaxSizeModifier = if (uiModel.groupDescendants) {
        Modifier.semantics(true) {}
    } else {
        Modifier
    }
    // The style is looked up with the raw index, then updated with the resolved properties. Its
    // intrinsicSize, arrangement and alignment bias drive the layout below.
    val containerStyle = getStateStyle(
        uiModel.transitionProperty,
        uiModel.transitionPredicates,
        layoutDirection,
        componentState,
        index,
    ).value.updateTransitionData(
        resolvedProperties,
        uiModel.transitionProperty,
        componentState.isDarkModeEnabled,
        uiModel.transitionDuration,
    )

    // Marks the column for intrinsic sizing when a nested child stretches.
    LaunchedEffect(pseudoState, resolvedIndex) {
        borderIsVisible.value = false
        for (childModel in uiModel.children) {
            // A child may map to several models. Each contributes its list of default entries, or
            // null when it is neither propertied nor styled.
            val propertiesList = childModel.mapContainer(resolvedIndex, layoutDirection, componentState).map { flattened ->
                when (flattened) {
                    is PropertiedUiModel -> flattened.properties?.map { it.default }
                    is StyledUiModel -> flattened.properties?.map { it.default }
                    else -> null
                }
            }
            for (properties in propertiesList) {
                // This clamps the same way but against this model's list. For example, index 4
                // with 2 entries gives 1, and a null list gives 0.
                val propertiesIndex = if (index <= (properties?.size ?: 0) - 1) {
                    index
                } else if (!properties.isNullOrEmpty()) {
                    (properties?.size ?: 0) - 1
                } else {
                    0
                }
                // getOrNull keeps an out-of-range index from throwing, and such a
                // child counts as not stretching.
                if (properties?.getOrNull(propertiesIndex)?.alignSelfHorizontal == Bias.Expanded) {
                    borderIsVisible.value = true
                    // Exits only the inner loop. The flag is cleared each time this effect
                    // starts, so it follows the current children.
                    break
                }
            }
        }
    }

    // overflowModifier wraps the whole chain, using the overflow entry read at resolvedIndex along
    // the vertical axis.
    Column(
        modifier = overflowModifier(Modifier
            .then(modifier)
            .then(fillMaxSizeModifier)
            .then(getModifier(containerStyle, componentState.isDarkModeEnabled))
            .then(
                if (containerStyle.intrinsicSize != null || borderIsVisible.value) {
                    // The column becomes as wide as its widest child's minimum width, so children
                    // given fillMaxWidth stretch only to that width.
                    Modifier.width(IntrinsicSize.Min)
                } else {
                    Modifier
                },
            ),
            uiModel.overflow[resolvedIndex], Orientation.Vertical),
        verticalArrangement = containerStyle.verticalArrangement,
        horizontalAlignment = BiasAlignment.Horizontal(containerStyle.alignmentBias),
    ) {
        // Unlike the effect, this loop inspects only each child's first model when choosing its
        // modifiers.
        uiModel.children.forEach { child ->
            val childProperties = when (val resolvedChild = child.firstChild()) {
                is PropertiedUiModel -> resolvedChild.properties?.map { it.default }
                is StyledUiModel -> resolvedChild.properties?.map { it.default }
                else -> null
            }
            // Example: a child with one entry and index 3 uses entry 0.
            val childIndex = if (index > (childProperties?.size ?: 0) - 1) {
                if (!childProperties.isNullOrEmpty()) (childProperties?.size ?: 0) - 1 else 0
            } else {
                index
            }
            // Alignment, then weight, then width are added, each only when its value is present.
            var childModifier: Modifier = childProperties?.getOrNull(childIndex)?.alignSelfHorizontal?.let {
                Modifier.then(Modifier.align(it.toHorizontalAlignment()))
            } ?: Modifier
            childProperties?.getOrNull(childIndex)?.weight?.let {
                childModifier = childModifier.then(Modifier.weight(it.toFloat()))
            }
            // With an intrinsic size, every child fills the width. Otherwise only Expanded
            // children do, which is the same condition that sets the flag.
            if (containerStyle.intrinsicSize != null) {
                childModifier = childModifier.then(Modifier.fillMaxWidth())
            } else if (childProperties?.getOrNull(childIndex)?.alignSelfHorizontal == Bias.Expanded) {
                childModifier = childModifier.then(Modifier.fillMaxWidth())
            }
            // The raw index is passed on, so each child resolves its own entries again.
            renderComponent(child, index, layoutDirection, componentState, childModifier, content, onEventSent)
        }
    }
}
