/*
 * Converts a parsed carousel layout model into a CarouselUiModel, and wraps it in a background
 * item when the first style has a background colour. Styles, container alignments, gaps, viewable
 * item counts and action dimensions are each mapped list by list. Transition styling, predicates
 * and duration come from transitionProperties only when it is a ContentGroup. Children are
 * converted through toBrush with the dark-mode flag passed down.
 */
package ui.model

import androidx.compose.ui.unit.dp
import app.layout.model.ActionModel
import app.layout.model.CarouselModel
import app.layout.model.ContentGroup
import app.layout.model.FlexAlignmentModel

fun CarouselModel.toLayoutModel(
    isDarkModeEnabled: Boolean
): Element {
    // When the first style has a background colour, the background is removed from every style
    // because it is drawn by the wrapper below. Each
    // style pairs with the container at the same index, or with null past the end.
    val hasBackgroundWrapper = properties?.getOrNull(0)?.default?.background?.backgroundColor != null
    val styles = properties
        ?.mapIndexed { i, stateBasedProps ->
            createStyleWrapper(
                if (hasBackgroundWrapper) {
                    stateBasedProps.copy(default = stateBasedProps.default.copy(background = null))
                } else {
                    stateBasedProps
                },
                containerProperties?.getOrNull(i)
            )
        }

    val rawProperties = transitionProperties
    // A transitionProperties value of any other type gives null here, so modifier and conditions
    // stay null and the duration falls back to 0.
    val groupProperties = rawProperties as? ContentGroup

    val modifier = groupProperties?.styles?.let {
        toModifierProperties(it)
    }

    val conditions = groupProperties?.children?.map { it.toPredicate() }
    val defaultDuration = groupProperties?.duration ?: 0

    // Each container's default flex alignment becomes a vertical Compose alignment: FlexCenter
    // gives CenterVertically, FlexEnd gives Bottom, and anything else or missing gives Top. With
    // no containerProperties a single Top entry is supplied.
    val stateContentAlignments = containerProperties?.map {
        StatelessStyleUiModel(
            when (it.alignment?.default) {
                FlexAlignmentModel.FlexCenter -> androidx.compose.ui.Alignment.CenterVertically
                FlexAlignmentModel.FlexEnd -> androidx.compose.ui.Alignment.Bottom
                else -> androidx.compose.ui.Alignment.Top
            }
        )
    } ?: listOf(StatelessStyleUiModel(androidx.compose.ui.Alignment.Top))

    val aspectRatios = settings.viewableItems.map { it.toInt() }

    val actionItems = settings.actions.map { it.toActionItem() }

    // Containers without a gap are dropped rather than kept as null, so gaps can be shorter than
    // containerProperties and its indexes need not line up with them.
    val spacings = containerProperties?.mapNotNull { container ->
        container.gap?.let { StatelessStyleUiModel(it.default.dp) }
    }

    val mappedChildren = children
        .map { it.toBrush(isDarkModeEnabled) }

    val carouselModel = CarouselUiModel(
        properties = styles,
        viewableItems = aspectRatios,
        children = mappedChildren,
        contentAlignments = stateContentAlignments,
        peekThroughSize = actionItems,
        gaps = spacings,
        transitionProperty = modifier,
        transitionPredicates = conditions,
        transitionDuration = defaultDuration,
    )

    // With a background colour on the first style, the carousel is wrapped in a background item.
    val backgroundProps = properties?.getOrNull(0)?.default?.background
    // When toBackgroundItemModel returns null, the unwrapped carousel is returned instead.
    return if(backgroundProps?.backgroundColor != null) {
        carouselModel.toBackgroundItemModel(
            styles!![0].default,
            backgroundProps, modifier, conditions, defaultDuration, isDarkModeEnabled
        ) ?: carouselModel
    } else {
        carouselModel
    }
}

/**
 * PrimaryAction values become a fixed dimension and SecondaryAction values a fractional one.
 */
private fun ActionModel.toActionItem(): Dimension = when (this) {
    is ActionModel.PrimaryAction -> Dimension.Fixed(this.value)
    is ActionModel.SecondaryAction -> Dimension.Fraction(this.value)
}
