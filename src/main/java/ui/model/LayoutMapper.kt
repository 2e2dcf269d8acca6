/*
 * Turns layout data for a row into Compose row UI models. toRowUiModel reads the child's styles,
 * its container properties and an optional ContentGroup transition. For each container entry it
 * builds per-state blocks through toHorizontalArrangementBlock and toVerticalAlignmentBlock, which
 * call toHorizontalArrangement and toVerticalAlignment for the default, pressed, hovered, focussed
 * and disabled states. Style entries and container entries are paired by list index. When the
 * first style's default state carries a background image, the built RowUiModel is wrapped by
 * toBackgroundItemModel instead of being returned directly.
 */
package ui.model

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp
import network.model.BackgroundStylingProperties as BackgroundProperties
import app.layout.model.FlexAlignmentModel
import app.layout.model.ContentGroup
import app.layout.model.FlexJustificationModel
import app.layout.model.ItemSource
import app.layout.model.LayoutChild
import androidx.compose.ui.Alignment

/**
 * Builds a row arrangement from a justification and an optional gap. With a gap, spacedBy puts
 * that spacing between items and the justification only positions the packed group; for example
 * End with gap 8.6 gives spacedBy(8.dp, Alignment.End). Without a gap the plain Center, Start or
 * End arrangement is returned, with no spacing between items.
 */
fun toHorizontalArrangement(
    flexJustificationModel: FlexJustificationModel,
    gap: Float?,
): Arrangement.Horizontal =
    gap?.let {
        // The gap is truncated to whole dp before it is used as spacing
        val space = it.toInt().dp

        when (flexJustificationModel) {
            FlexJustificationModel.Center -> Arrangement.spacedBy(
                space,
                Alignment.CenterHorizontally,
            )

            FlexJustificationModel.Start -> Arrangement.spacedBy(
                space,
                Alignment.Start,
            )

            FlexJustificationModel.End -> Arrangement.spacedBy(
                space,
                Alignment.End,
            )
        }
    } ?: when (flexJustificationModel) {
        FlexJustificationModel.Center -> Arrangement.Center

        FlexJustificationModel.Start -> Arrangement.Start

        FlexJustificationModel.End -> Arrangement.End
    }

/**
 * Any value other than FlexCenter and FlexEnd, FlexStart included, maps to Alignment.Top.
 */
fun toVerticalAlignment(flexJAlignmentModel: FlexAlignmentModel): Alignment.Vertical =
    when (flexJAlignmentModel) {
        FlexAlignmentModel.FlexCenter -> Alignment.CenterVertically
        FlexAlignmentModel.FlexStart -> Alignment.Top
        FlexAlignmentModel.FlexEnd -> Alignment.Bottom
        else -> Alignment.Top
    }

/**
 * Maps a layout child to a row element, choosing one of three shapes by its styles. No styles
 * gives a RowUiModel with null properties. Styles whose first default state has a background image
 * give a background-wrapped row. Any other styles give a plain RowUiModel with per-state property
 * blocks. The transition values are computed once up front and passed unchanged to whichever shape
 * is built, and children are converted with the same dark-mode flag.
 */
fun LayoutChild.toRowUiModel(isDarkModeEnabled: Boolean): Element {
    // A transition that is null or is not a ContentGroup leaves the grouped styles and predicates
    // null and the duration 0, so the row carries no transition data.
    val groupedContent = transition as? ContentGroup
    val groupedProperties =
        groupedContent?.styles?.let {
            toModifierProperties(
                it,
            )
        }
    val groupedDescendants =
        groupedContent?.children?.map {
            it.toPredicate()
        }
    val transitionDuration = groupedContent?.duration ?: 0

    return when (val items = properties) {
        null->

            RowUiModel(
                properties = null,
                horizontalArrangements =
                    containerProperties?.map {
                        // With no container properties, a single block with Start arrangement
                        // stands in; an empty container list instead produces an empty list, since
                        // no emptiness check is made here, unlike overflow.
                        toHorizontalArrangementBlock(
                            it.arrangement,
                            it.gap,
                        )
                    } ?: listOf(
                        element =
                            BasicStateBlockUiModel(
                                default = Arrangement.Start,
                            ),
                    ),
                verticalAlignments =
                    containerProperties?.map {
                        // Vertical alignments default to a single Top block when container
                        // properties are absent; overflow reads only each entry's default state
                        // and also falls back to a single Auto entry when the container list is
                        // empty.
                        toVerticalAlignmentBlock(it.alignment)
                    } ?: listOf(
                        element =
                            BasicStateBlockUiModel(
                                default =
                                    Alignment.Top,
                            ),
                    ),
                overflow =
                    containerProperties?.map { mapOverflow(it.overflow?.default) }?.takeIf { it.isNotEmpty() }
                        ?: listOf(
                            Overflow.Auto,
                        ),
                groupDescendants = groupDescendants,
                children = children.map { it.toBrush(isDarkModeEnabled) },
                transitionProperty = groupedProperties,
                transitionPredicates = groupedDescendants,
                transitionDuration = transitionDuration,
            )

        else -> if (items.firstOrNull()?.default?.background?.backgroundImage != null) {
            // The background is applied separately, so it is removed from every state's properties
            val groupRowElements =
                items.mapIndexed { index, element ->
                    element.copy(
                        default = element.default.copy(background = null),
                        pressed = element.pressed?.copy(background = null),
                        hovered = element.hovered?.copy(background = null),
                        focussed = element.focussed?.copy(background = null),
                        disabled = element.disabled?.copy(background = null),
                    ).let {
                        // Each stripped style is paired with the container entry at the same
                        // index; getOrNull gives null when the container list is missing or
                        // shorter, e.g. three styles with two container entries leave the third
                        // paired with null.
                        toStateBlock(
                            it,
                            containerProperties?.getOrNull(
                                index = index,
                            ),
                        )
                    }
                }

            // The row is built the same way as in the other branches, but from the background-free
            // states.
            val rowUiModel =
                RowUiModel(
                    properties = groupRowElements,
                    horizontalArrangements =
                        containerProperties?.map {
                            toHorizontalArrangementBlock(
                                it.arrangement,
                                it.gap,
                            )
                        } ?: listOf(
                            element =
                                BasicStateBlockUiModel(
                                    default = Arrangement.Start,
                                ),
                        ),
                    verticalAlignments =
                        containerProperties?.map {
                            toVerticalAlignmentBlock(it.alignment)
                        } ?: listOf(
                            element =
                                BasicStateBlockUiModel(
                                    default =
                                        Alignment.Top,
                                ),
                        ),
                    overflow =
                        containerProperties?.map { mapOverflow(it.overflow?.default) }?.takeIf { it.isNotEmpty() }
                            ?: listOf(
                                Overflow.Auto,
                            ),
                    groupDescendants = groupDescendants,
                    children = children.map { it.toBrush(isDarkModeEnabled) },
                    transitionProperty = groupedProperties,
                    transitionPredicates = groupedDescendants,
                    transitionDuration = transitionDuration,
                )
            // The row is wrapped with the first state's background-free default properties and
            // with the background taken from the original, unstripped first style, cast to the
            // network background type. Indexing [0] is reached only when firstOrNull was non-null,
            // so the list has at least one entry. The transition values are passed again so the
            // wrapper carries them too.
            rowUiModel.toBackgroundItemModel(
                modifierPropertiesUiModel =
                    groupRowElements[0]
                        .default,
                backgroundPropertiesModel =
                    items.firstOrNull()
                        ?.default
                        ?.background as BackgroundProperties,
                transitionProperty = groupedProperties,
                transitionPredicates = groupedDescendants,
                transitionDuration = transitionDuration,
                isDarkModeEnabled = isDarkModeEnabled,
            )
        } else {
            // Without a background image, the states keep their backgrounds and are paired with
            // container entries by index as above.
            RowUiModel(
                properties =
                    items.mapIndexed { index, element ->
                        toStateBlock(
                            element,
                            containerProperties?.getOrNull(
                                index = index,
                            ),
                        )
                    },
                horizontalArrangements =
                    containerProperties?.map {
                        toHorizontalArrangementBlock(
                            it.arrangement,
                            it.gap,
                        )
                    } ?: listOf(
                        element =
                            BasicStateBlockUiModel(
                                default = Arrangement.Start,
                            ),
                    ),
                verticalAlignments =
                    containerProperties?.map {
                        toVerticalAlignmentBlock(it.alignment)
                    } ?: listOf(
                        element =
                            BasicStateBlockUiModel(
                                default =
                                    Alignment.Top,
                            ),
                    ),
                overflow =
                    containerProperties?.map { mapOverflow(it.overflow?.default) }?.takeIf { it.isNotEmpty() }
                        ?: listOf(
                            Overflow.Auto,
                        ),
                groupDescendants = groupDescendants,
                children = children.map { it.toBrush(isDarkModeEnabled) },
                transitionProperty = groupedProperties,
                transitionPredicates = groupedDescendants,
                transitionDuration = transitionDuration,
            )
        }
    }
}

/**
 * Builds one per-state arrangement block from an arrangement source and an optional gap source. A
 * non-default state is set only when the arrangement defines it; a gap given for a state whose
 * arrangement is null is ignored, and that state stays null in the block.
 */
fun toHorizontalArrangementBlock(
    arrangements: ItemSource<FlexJustificationModel>,
    gap: ItemSource<Float>?,
) =
    BasicStateBlockUiModel(
        default =
            toHorizontalArrangement(
                arrangements
                    .default,
                gap
                    ?.default,
            ),
        pressed =
            arrangements
                .pressed
                ?.let {
                    // Falls back to no gap rather than the default gap when gap.pressed is
                    // null.
                    toHorizontalArrangement(
                        it,
                        gap
                            ?.pressed,
                    )
                },
        hovered =
            arrangements
                .hovered
                ?.let {
                    toHorizontalArrangement(
                        it,
                        gap
                            ?.hovered,
                    )
                },
        focussed =
            arrangements
                .focussed
                ?.let {
                    toHorizontalArrangement(
                        it,
                        gap
                            ?.focussed,
                    )
                },
        disabled =
            arrangements
                .disabled
                ?.let {
                    toHorizontalArrangement(
                        it,
                        gap
                            ?.disabled,
                    )
                },
    )

/**
 * Maps each defined alignment state through toVerticalAlignment; states absent in the source
 * remain null, and the default is always mapped.
 */
fun toVerticalAlignmentBlock(alignments: ItemSource<FlexAlignmentModel>) =
    BasicStateBlockUiModel(
        default = toVerticalAlignment(alignments.default),
        pressed =
            alignments
                .pressed
                ?.let { toVerticalAlignment(it) },
        hovered =
            alignments
                .hovered
                ?.let { toVerticalAlignment(it) },
        focussed = alignments.focussed?.let { toVerticalAlignment(it) },
        disabled = alignments.disabled?.let { toVerticalAlignment(it) },
    )
