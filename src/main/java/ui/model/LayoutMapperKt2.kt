package ui.model

import app.layout.model.BackgroundPropertiesModel
import app.layout.model.ContentGroup
import app.layout.model.PageLayout
import app.layout.model.TextTransform

fun PageLayout.toUiModel(isDarkModeEnabled: Boolean): Element {
    // Only the first style entry decides whether the element is anchored to a background image.
    val anchorStates = styles?.firstOrNull()

    val elementStates = anchorStates?.default?.background?.backgroundImage

    val shouldAnchor = elementStates != null
    // When anchoring, backgrounds are removed from every state of every style so the image is not
    // drawn twice; the wrapper applies it instead.
    val anchorPosition = if (shouldAnchor) {
        // Clear the background on every state; it is applied through the background wrapper below
        styles?.mapIndexed { index, states ->
            val baseStyle = states.default!!.copy(background = null)
            val newContentGroups = states.copy(
                baseStyle,
                states.pressed?.copy(background = null),
                states.hovered?.copy(background = null),
                states.focussed?.copy(background = null),
                states.disabled?.copy(background = null)
            )
            // Layout styles are paired by index; a missing entry passes null.
            buildBreakpointStyles(newContentGroups, null, mediaLayouts = layoutStyles?.getOrNull(index))
        }
    } else {
        styles?.mapIndexed { index, states ->
            buildBreakpointStyles(states, null, mediaLayouts = layoutStyles?.getOrNull(index))
        }
    }

    val properties = when {
        // With no text styles, one fallback state shows the name with no line limit.
        textStyles.isEmpty() -> listOf(
            BasicStateBlockUiModel(
                default = TextStylingUiModel(
                    text = toTextContent(name, TextTransform.None),
                    textColor = r1.u1_2.b.g(),
                    fontSize = a3.v_2.b.a(),
                    lineHeight = a3.v_2.b.a(),
                    textAlign = z2.i_2.b.f(),
                    letterSpacing = a3.v_2.b.a(),
                    lineLimit = Int.MAX_VALUE
                )
            )
        )

        else -> {
            textStyles.map { state ->
                toStyledText(name, state, isDarkModeEnabled)
            }
        }
    }

    // Only a ContentGroup transition supplies predicates, style and duration; anything else leaves
    // them null and the duration 0.
    val statefulContentGroups = when (val group = transition) {
        is ContentGroup -> {
            val palConfig = group.style
            val palStyle = palConfig?.let { it1 ->
                buildStyle(it1.border, it1.background, it1.dimension)
            }
            val predicates = group.predicates?.map { it.toPredicate() }
            val transitionDuration = group.duration
            Pair(predicates, palStyle) to transitionDuration
        }
        else -> null
    }

    val (predicates, palStyles) = statefulContentGroups?.first ?: Pair(null, null)
    val transitionDuration = statefulContentGroups?.second ?: 0

    val backgroundPal = anchorStates?.default?.background
    if (backgroundPal?.backgroundImage != null) {
        val icon = IconUiModel(anchorPosition, properties, label, palStyles, predicates, transitionDuration)
        val cast = backgroundPal as BackgroundPropertiesModel
        // anchorPosition is non-null and non-empty here, because a background image means styles
        // had a first entry.
        val backgroundElement =
            toBackgroundItemModel(
                icon,
                anchorPosition!!.get(0).default,
                cast,
                palStyles,
                predicates,
                transitionDuration,
                isDarkModeEnabled,
            )
        // If no background wrapper can be built, the plain icon below is returned instead.
        if (backgroundElement != null) {
            return backgroundElement
        }
    }

    return IconUiModel(anchorPosition, properties, label, palStyles, predicates, transitionDuration)
}
