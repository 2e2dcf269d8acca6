/*
 * Renders a button as a Column whose own style and each child's style follow the current press,
 * focus and hover state. A single interaction source feeds clickable, hoverable and focusable, and
 * the flags collected from it do two jobs: they choose the container's resolved properties and
 * each child's state-specific style. The container properties are combined with the transition
 * state from getStateStyle into layout properties. Those layout properties set the Column's
 * modifier, vertical arrangement and horizontal bias. Each child in uiModel.elements is then
 * passed to renderComponent with an alignment and weight modifier taken from its own style block.
 */
package uicomponent

import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import com.raltetia.core.ui.UiEvent
import ui.model.CarouselState
import ui.model.ModifierPropertiesUiModel
import ui.model.PseudoState
import ui.model.ResponsiveSpec
import ui.model.PropertiedUiModel
import ui.model.StyledUiModel
import ui.model.resolveStateValue
import ui.model.toHorizontalAlignment

/**
 * Clicks call onClicked whatever enabled is, because clickable is given enabled = true; the
 * enabled flag only decides whether the rendered children are hidden from accessibility services.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ButtonComponent(
    uiModel: ResponsiveSpec,
    color: Long,
    index: Int,
    componentState: CarouselState,
    onEventSent: (UiEvent) -> Unit,
    onClicked: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = false
) {
    // Clamp the requested index to the available properties
    val propertiesIndex = if (index <= (uiModel.properties?.size ?: 0) - 1) {
        // Example: with 3 property blocks, index 1 stays 1 and index 5 becomes 2; with null or
        // empty properties the result is 0.
        index
    } else if (!uiModel.properties.isNullOrEmpty()) {
        (uiModel.properties?.size ?: 0) - 1
    } else {
        0
    }

    // Interactive states (used for pseudo-styling)
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    val isFocused by interactionSource.collectIsFocusedAsState()
    val isHovered by interactionSource.collectIsHoveredAsState()

    // Keyed on all three flags, so a new PseudoState is built only when one of them flips, and
    // that in turn refreshes the remembered properties below.
    val pseudoState = remember(isPressed, isFocused, isHovered) {
        PseudoState(
            isPressed = isPressed,
            isFocused = isFocused,
            isHovered = isHovered
        )
    }

    // Rebuilt only when the model's entries, the interaction state or the clamped index changes.
    val modifierProperties = remember(uiModel.properties, pseudoState, propertiesIndex) {
        resolveStateValue(pseudoState, propertiesIndex, uiModel.properties)
    }

    // getStateStyle receives the raw index rather than propertiesIndex.
    val transitionState = getStateStyle(
        uiModel.fallback,
        uiModel.conditions,
        color,
        componentState,
        index
    ).value
    val layoutProperties = transitionState.updateTransitionData(
        modifierProperties,
        uiModel.fallback,
        componentState.isDarkModeEnabled,
        uiModel.priority
    )

    Column(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = true,
                role = Role.Button,
                onClick = { onClicked() }
            )
            .hoverable(interactionSource = interactionSource)
            .focusable(interactionSource = interactionSource)
            .then(getModifier(layoutProperties, componentState.isDarkModeEnabled)),
        verticalArrangement = layoutProperties.verticalArrangement,
        horizontalAlignment = BiasAlignment.Horizontal(layoutProperties.alignmentBias)
    ) {
        // Each child is styled independently from its own first child's property blocks.
        for (child in uiModel.elements) {
            // One entry per properties block, null where the block has no pressed, focussed or
            // hovered style, so indices line up with the default styles.
            val pressedProperties = ArrayList<ModifierPropertiesUiModel?>()
            val focussedProperties = ArrayList<ModifierPropertiesUiModel?>()
            val hoveredProperties = ArrayList<ModifierPropertiesUiModel?>()
            // Only PropertiedUiModel fills the pressed, focussed and hovered lists. For
            // StyledUiModel and other children these lists stay empty, so getOrNull returns null
            // and the default style is used.
            val defaultProperties = when (val resolved = child.firstChild()) {
                is PropertiedUiModel -> resolved.properties?.map { block ->
                    pressedProperties.add(block.pressed)
                    focussedProperties.add(block.focussed)
                    hoveredProperties.add(block.hovered)
                    block.default
                }
                is StyledUiModel -> resolved.properties?.map { it.default }
                else -> null
            }

            // Same clamping as above but against this child's own block count, so a child with
            // fewer blocks than requested uses its last block.
            val childIndex = if (index <= (defaultProperties?.size ?: 0) - 1) {
                index
            } else if (!defaultProperties.isNullOrEmpty()) {
                (defaultProperties?.size ?: 0) - 1
            } else {
                0
            }

            // Pick the child's style for the current interaction state, falling back to the default one
            val pressedStyle = pressedProperties.getOrNull(childIndex)
            val focussedStyle = focussedProperties.getOrNull(childIndex)
            val hoveredStyle = hoveredProperties.getOrNull(childIndex)
            // Priority is pressed, then focused, then hovered. Example: pressed and hovered both
            // true with no pressed style picks the hovered style.
            val childStyle = if (isPressed && pressedStyle != null) {
                pressedStyle
            } else if (isFocused && focussedStyle != null) {
                focussedStyle
            } else if (isHovered && hoveredStyle != null) {
                hoveredStyle
            } else {
                defaultProperties?.getOrNull(childIndex)
            }

            var childModifier: Modifier = Modifier
            childStyle?.alignSelfHorizontal?.let {
                // Alignment is applied first and weight is chained after it, so a child can carry
                // both.
                childModifier = Modifier.then(Modifier.align(it.toHorizontalAlignment()))
            }
            childStyle?.weight?.let {
                childModifier = childModifier.then(Modifier.weight(it.toFloat()))
            }

            // When enabled is true, every child is marked invisibleToUser, so accessibility
            // services read the button's own semantics instead of the children.
            renderComponent(
                child,
                index,
                color,
                componentState,
                if (enabled) childModifier.semantics { invisibleToUser() } else childModifier,
                onEventSent = onEventSent
            )
        }
    }
}
