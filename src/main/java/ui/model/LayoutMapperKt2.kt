/*
 * Converts a PageLayout into a UI Element. Per-state styles from contentGroup become breakpoint
 * styles paired with borderList by index, text styles become styled text blocks, and a
 * ContentGroup, if present, supplies transition predicates, style and duration. When the first
 * group's default background has an image, backgrounds are stripped from every state and the
 * result is wrapped via toBackgroundItemModel; otherwise, or if that yields null, a plain
 * IconUiModel is returned.
 */
package ui.model

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import app.layout.model.ContentGroup
import app.layout.model.PageLayout
import app.layout.model.TextTransform

fun PageLayout.toUiModel(isDarkModeEnabled: Boolean): Element {
    // The first group alone decides anchoring for all groups.
    val anchorStates = contentGroup?.firstOrNull()

    val elementStates = anchorStates?.default?.background?.backgroundImage

    val shouldAnchor = elementStates != null
    val anchorPosition = if (shouldAnchor) {
        // Clear the background on every state; it is applied through the background wrapper below
        contentGroup?.mapIndexed { index, states ->
            val baseStyle = states.default!!.copy(background = null)
            val newContentGroups = states.copy(
                baseStyle,
                states.pressed?.copy(background = null),
                states.hovered?.copy(background = null),
                states.focussed?.copy(background = null),
                states.disabled?.copy(background = null)
            )
            // Borders pair with groups by index: with three groups and two borders, the third
            // group gets null.
            buildBreakpointStyles(newContentGroups, null, borderProperties = borderList.getOrNull(index))
        }
    } else {
        contentGroup?.mapIndexed { index, states ->
            buildBreakpointStyles(states, null, borderProperties = borderList.getOrNull(index))
        }
    }

    val properties = when {
        // Without text styles, one fallback block shows the content untransformed, with
        // unspecified sizes and unlimited lines.
        textStyleList.isEmpty() -> listOf(
            BasicStateBlockUiModel(
                default = TextStylingUiModel(
                    text = toTextContent(content, TextTransform.None),
                    textColor = Color.Unspecified,
                    fontSize = TextUnit.Unspecified,
                    lineHeight = TextUnit.Unspecified,
                    textAlign = TextAlign.Start,
                    letterSpacing = TextUnit.Unspecified,
                    maxLines = Int.MAX_VALUE
                )
            )
        )

        else -> {
            textStyleList.map { state ->
                toStyledText(content, state, isDarkModeEnabled)
            }
        }
    }

    // Only a ContentGroup yields transition data, packed as ((predicates, style), duration).
    val statefulContentGroups = when (val group = elementContentGroup) {
        is ContentGroup -> {
            val transitionProperty = group.styles?.let { styles ->
                buildStyle(styles.properties, styles.container, styles.textStyle)
            }
            val predicates = group.children.map { it.toPredicate() }
            val transitionDuration = group.duration
            Pair(predicates, transitionProperty) to transitionDuration
        }
        else -> null
    }

    // Otherwise predicates and style are null and the duration is 0.
    val (predicates, transitionProperty) = statefulContentGroups?.first ?: Pair(null, null)
    val transitionDuration = statefulContentGroups?.second ?: 0

    val backgroundPal = anchorStates?.default?.background
    if (backgroundPal?.backgroundImage != null) {
        val icon = IconUiModel(anchorPosition, properties, isUnloadElement, transitionProperty, predicates, transitionDuration)
        // Uses the first group's default style and the original, uncleared background;
        // anchorPosition is non-null here because the image came from contentGroup.
        val backgroundElement =
            icon.toBackgroundItemModel(
                anchorPosition!!.get(0).default,
                backgroundPal,
                transitionProperty,
                predicates,
                transitionDuration,
                isDarkModeEnabled,
            )
        // A null wrapper falls through to the plain icon below.
        if (backgroundElement != null) {
            return backgroundElement
        }
    }

    return IconUiModel(anchorPosition, properties, isUnloadElement, transitionProperty, predicates, transitionDuration)
}
