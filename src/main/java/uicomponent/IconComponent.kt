/*
 * Renders an icon as a single styled Text, picking box properties and text styling for the current
 * pseudo state and a clamped index. The box modifier comes from the transition properties while
 * getStateStyle reports true, and otherwise from the state's own properties. No Text is composed
 * unless the chosen styling holds non-empty text content.
 */
package uicomponent

import ui.model.resolveStateValue
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import com.raltetia.core.ui.UiEvent
import ui.model.CarouselState
import ui.model.ContentState
import ui.model.IconUiModel
import ui.model.PseudoState

@Composable
internal fun IconComponent(
    uiModel: IconUiModel,
    index: Int,
    layoutId: Long,
    componentState: CarouselState,
    pseudoState: PseudoState,
    onEventSent: (UiEvent?) -> Unit,
    modifier: Modifier = Modifier
) {
    // Clamps the index to the last available entry. With 3 property sets and index 5, safeIndex is
    // 2, and with null or empty properties it is 0.
    val totalSet = uiModel.properties?.size ?: 0
    val safeIndex = if (index > totalSet - 1) {
        if (uiModel.properties.isNullOrEmpty()) 0 else ((uiModel.properties?.size ?: 0) - 1)
    } else index

    val selectedPair = resolveStateValue(pseudoState, safeIndex, uiModel.properties)

    // Receives the raw index, not the clamped one.
    val style =
        getStateStyle(uiModel.transitionProperty, uiModel.transitionPredicates, layoutId, componentState, index)
    // The icon's box: the transition's properties while its conditions hold, else this state's.
    val animatedStyle = if (style.value) uiModel.transitionProperty else selectedPair
    val finalModifier: Modifier = modifier.then(
        animatedStyle.toModifier(
            isDarkModeEnabled = componentState.isDarkModeEnabled
        )
    )

    // When no styling resolves for this state, falls back to the first entry's default, so styling
    // must hold at least one entry.
    val selectedStyling = resolveStateValue(pseudoState, safeIndex, uiModel.styling) ?: uiModel.styling[0].default

    val textContent = selectedStyling.text
    if (textContent is ContentState.Value && textContent.text.isNotEmpty()) {

        val fontSize = selectedStyling.fontSize
        val textStyle = TextStyle(
            color = selectedStyling.textColor,
            fontSize = fontSize,
            fontWeight = selectedStyling.fontWeight,
            fontFamily = resolveFontFamily(
                name = selectedStyling.fontFamily ?: "rokt-icons",
                weight = selectedStyling.fontWeight,
                onEventSent = onEventSent
            ) ?: FontFamily.Default,
            fontStyle = selectedStyling.fontStyle,
            textDecoration = selectedStyling.textDecoration,
            lineHeight = selectedStyling.lineHeight,
            letterSpacing = selectedStyling.letterSpacing,
            baselineShift = selectedStyling.baselineShift,
            textAlign = selectedStyling.textAlign
        )

        // Text beyond maxLines is cut off and ends with an ellipsis.
        Text(
            text = textContent.text,
            modifier = finalModifier,
            overflow = TextOverflow.Ellipsis,
            maxLines = selectedStyling.maxLines,
            style = textStyle
        )
    }
}
