package uicomponent

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import ui.model.BasicStateBlockUiModel
import ui.model.evaluate
import ui.model.resolveBreakpointItem
import ui.model.CarouselState
import ui.model.Condition
import ui.model.ModifierPropertiesUiModel
import ui.model.PseudoState
import ui.model.TextStylingUiModel
import ui.model.ThemeColorUiModel

/** A text component's style after its transition: the text overrides and the box properties in force. */
internal data class TextTransitionData(
    val textColor: Color,
    val fontSize: TextUnit,
    val fontWeight: FontWeight?,
    val maxLines: Int,
    val properties: ModifierPropertiesUiModel?,
)

/**
 * Whether the component's transition state is in force: it has a transition style and all its
 * conditions hold for the screen's state (PredicateMapper's evaluate: the container's width against
 * the breakpoints, the offer's position, custom states, dark mode, creative copy).
 */
@Composable
internal fun getStateStyle(
    transitionProperty: ModifierPropertiesUiModel?,
    predicates: List<Condition>?,
    containerWidth: Long,
    state: CarouselState,
    componentIndex: Int,
): State<Boolean> = rememberUpdatedState(
    transitionProperty != null && !predicates.isNullOrEmpty() && evaluate(
        predicates,
        DpSize(containerWidth.toFloat().dp, Dp.Unspecified),
        state.currentOffer,
        state.totalOffer,
        resolveBreakpointItem(componentIndex, state.viewableItems),
        state.isDarkModeEnabled,
        state.breakpoints,
        state.customStateMap,
        state.creativeCopy,
    ),
)

/**
 * The text style with the transition's text overrides applied while the transition is in force;
 * the colour change animates over the transition's duration.
 */
@Composable
internal fun updateTransitionData(
    animationMode: Boolean,
    data: ModifierPropertiesUiModel?,
    transitionProperty: ModifierPropertiesUiModel?,
    isDarkModeEnabled: Boolean,
    transitionDuration: Int,
    styling: TextStylingUiModel,
): TextTransitionData {
    val active = if (animationMode) transitionProperty else null
    val color = (active?.textColor ?: data?.textColor)?.toColor(isDarkModeEnabled) ?: styling.textColor
    val textColor by animateColorAsState(color, tween(transitionDuration), label = "textColor")
    return TextTransitionData(
        textColor = textColor,
        fontSize = active?.fontSize ?: data?.fontSize ?: styling.fontSize,
        fontWeight = active?.fontWeight ?: data?.fontWeight ?: styling.fontWeight,
        maxLines = active?.maxLines ?: data?.maxLines ?: styling.maxLines,
        properties = active ?: data,
    )
}

/** The box of a text: its margin, background, size and padding. */
internal fun getModifier(data: TextTransitionData, isDarkModeEnabled: Boolean): Modifier =
    data.properties.toModifier(isDarkModeEnabled)

/** A component's box from its properties: margin, background, fixed size, then padding. */
internal fun ModifierPropertiesUiModel?.toModifier(isDarkModeEnabled: Boolean): Modifier {
    val properties = this ?: return Modifier
    var modifier: Modifier = Modifier
    properties.margin?.let { modifier = modifier.padding(it) }
    properties.backgroundColor?.toColor(isDarkModeEnabled)?.let { modifier = modifier.background(it) }
    properties.fixedWidth?.let { modifier = modifier.width(it) }
    properties.fixedHeight?.let { modifier = modifier.height(it) }
    properties.padding?.let { modifier = modifier.padding(it) }
    return modifier
}

/** The theme colour for the mode ("#rrggbb" or "#aarrggbb"); the light one when there is no dark one. */
internal fun ThemeColorUiModel.toColor(isDarkModeEnabled: Boolean): Color? =
    ((if (isDarkModeEnabled) dark ?: light else light) ?: dark)
        ?.let { runCatching { Color(android.graphics.Color.parseColor(it)) }.getOrNull() }
