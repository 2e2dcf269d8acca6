/*
 * Converts a layout-side column into a Compose-ready ColumnModel. Slot helpers turn each style
 * class's flex values into per-state BasicStateBlockUiModel entries by calling the single-value
 * converters. toColumnModel combines these with mapped children and transition data. When the
 * first property set has a background image, it hands the column to toBackgroundItemModel instead
 * of returning it.
 */
package ui.model

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import network.model.BackgroundStylingProperties as BackgroundPropertiesModel
import app.layout.model.ColumnModel as LayoutColumnModel
import app.layout.model.ContentGroup
import app.layout.model.FlexAlignmentModel
import app.layout.model.FlexJustificationModel
import app.layout.model.ItemSource

internal fun toHorizontalAlignment(flexAlignmentModel: FlexAlignmentModel): Alignment.Horizontal {
    return when (flexAlignmentModel) {
        FlexAlignmentModel.FlexStart -> androidx.compose.ui.Alignment.Start
        FlexAlignmentModel.FlexCenter -> androidx.compose.ui.Alignment.CenterHorizontally
        FlexAlignmentModel.FlexEnd -> androidx.compose.ui.Alignment.End
        // Stretch yields the same Start alignment as FlexStart, so the two cannot be told apart
        // after mapping.
        FlexAlignmentModel.FlexStretch -> androidx.compose.ui.Alignment.Start
    }
}

/**
 * A null gap falls back to plain Top, Center or Bottom with no spacing between items.
 */
internal fun toVerticalArrangement(flexJustificationModel: FlexJustificationModel, gap: Float?): Arrangement.Vertical {
    return if (gap != null) {
        // With a gap, items are spaced by it and aligned according to the justification.
        val vAlignment = when (flexJustificationModel) {
            FlexJustificationModel.Start -> androidx.compose.ui.Alignment.Top
            FlexJustificationModel.Center -> androidx.compose.ui.Alignment.CenterVertically
            FlexJustificationModel.End -> androidx.compose.ui.Alignment.Bottom
        }
        // The gap is truncated, not rounded: a gap of 12.7 with Start gives spacedBy(12.dp, Top).
        Arrangement.spacedBy(gap.toInt().dp, vAlignment)
    } else {
        when (flexJustificationModel) {
            FlexJustificationModel.Start -> Arrangement.Top
            FlexJustificationModel.Center -> Arrangement.Center
            FlexJustificationModel.End -> Arrangement.Bottom
        }
    }
}

/**
 * Properties are paired by index with styleClasses. The result is a ColumnModel, or whatever
 * toBackgroundItemModel returns when a background image is present.
 */
internal fun LayoutColumnModel.toColumnModel(
    isDarkModeEnabled: Boolean,
): Element {
    // Transition data exists only when content is a ContentGroup. Otherwise the modifier property
    // and predicates stay null and the duration is 0.
    val contentGroup = (content as? ContentGroup)
    val modifierProperty = contentGroup?.styles?.let {
        toModifierProperties(it)
    }

    val predicates = (content as? ContentGroup)?.children?.map { it.toPredicate() }
    val transitionDuration = (content as? ContentGroup)?.duration ?: 0

    // A null styleClasses gives one Top slot, but an empty list stays empty, unlike overflow
    // below.
    val mappedVerticalArrangement = styleClasses?.map { itemSource ->
        toVerticalArrangementSlots(itemSource.arrangement, itemSource.gap)
    } ?: listOf(BasicStateBlockUiModel(Arrangement.Top))

    val mappedAlignment = styleClasses?.map { itemSource ->
        toHorizontalAlignmentSlots(itemSource.alignment)
    } ?: listOf(BasicStateBlockUiModel(androidx.compose.ui.Alignment.Start))

    // Only the default overflow state is read, and both a null and an empty result collapse to a
    // single Auto.
    val mappedOverflow = styleClasses?.map {
        mapOverflow(it.overflow?.default)
    }?.takeIf { it.isNotEmpty() } ?: listOf(Overflow.Auto)

    val groupDescendants = this.groupDescendants

    val mappedChildren = children.map { it.toBrush(isDarkModeEnabled) }

    // With a background image, every state's background is cleared and the first
    // state's background is passed on to toBackgroundItemModel.
    return properties?.firstOrNull()?.default?.background?.backgroundImage?.let {
        // Property i takes style class i, and getOrNull supplies null when classes run out: three
        // properties and one class give null for indexes 1 and 2.
        val columnProperties = properties?.mapIndexed { index, itemProperty ->
            toStateBlock(
                itemProperty.copy(
                    default = itemProperty.default.copy(background = null),
                    focussed = itemProperty.focussed?.copy(background = null),
                    pressed = itemProperty.pressed?.copy(background = null),
                    hovered = itemProperty.hovered?.copy(background = null),
                    disabled = itemProperty.disabled?.copy(background = null),
                ),
                styleClasses?.getOrNull(index),
            )
        }
        val columnModel = ColumnModel(
            properties = columnProperties,
            transitionProperty = modifierProperty,
            transitionPredicates = predicates,
            verticalArrangements = mappedVerticalArrangement,
            overflow = mappedOverflow,
            groupDescendants = groupDescendants,
            horizontalAlignments = mappedAlignment,
            children = mappedChildren,
            transitionDuration = transitionDuration
        )
        // Here !! and [0] hold because this branch runs only when properties has a first element.
        val firstProperty = columnProperties!![0].default
        // The uncleared background goes on separately, while firstProperty has it removed.
        val backgroundProperty = properties?.firstOrNull()?.default?.background as BackgroundPropertiesModel
        columnModel.toBackgroundItemModel(
            firstProperty, backgroundProperty, modifierProperty,
            predicates, transitionDuration, isDarkModeEnabled,
        )
    } ?: ColumnModel(
        properties = properties?.mapIndexed { index, itemProperty ->
            toStateBlock(itemProperty, styleClasses?.getOrNull(index))
        },
        transitionProperty = modifierProperty,
        transitionPredicates = predicates,
        verticalArrangements = mappedVerticalArrangement,
        overflow = mappedOverflow,
        groupDescendants = groupDescendants,
        horizontalAlignments = mappedAlignment,
        children = mappedChildren,
        transitionDuration = transitionDuration
    )
}

/**
 * States that are null in the source stay null in the block.
 */
internal fun toHorizontalAlignmentSlots(
    alignments: ItemSource<FlexAlignmentModel>,
):
        BasicStateBlockUiModel<Alignment.Horizontal> {
    return BasicStateBlockUiModel(
        default = toHorizontalAlignment(alignments.default),
        focussed = alignments.focussed?.let { toHorizontalAlignment(it) },
        pressed = alignments.pressed?.let { toHorizontalAlignment(it) },
        hovered = alignments.hovered?.let { toHorizontalAlignment(it) },
        disabled = alignments.disabled?.let { toHorizontalAlignment(it) },
    )
}

/**
 * Each state takes the gap of the same state: with only gap.default set, focussed gets an
 * arrangement with no spacing.
 */
internal fun toVerticalArrangementSlots(
    arrangements: ItemSource<FlexJustificationModel>,
    gap: ItemSource<Float>?,
):
        BasicStateBlockUiModel<Arrangement.Vertical> {
    return BasicStateBlockUiModel(
        default = toVerticalArrangement(arrangements.default, gap?.default),
        focussed = arrangements.focussed?.let { toVerticalArrangement(it, gap?.focussed) },
        pressed = arrangements.pressed?.let { toVerticalArrangement(it, gap?.pressed) },
        hovered = arrangements.hovered?.let { toVerticalArrangement(it, gap?.hovered) },
        disabled = arrangements.disabled?.let { toVerticalArrangement(it, gap?.disabled) },
    )
}
