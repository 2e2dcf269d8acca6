/*
 * Converts layout models into Compose UI models. mapColumn turns a BoxModel into a BoxUiModel, or
 * into a background-wrapped model when the first item has a background image. Each item is paired
 * with the container at the same index. Containers become per-state alignment sets through
 * toAlignmentSet, which calls toAlignment once per interaction state. The content group's styles,
 * child predicates and duration become the transition property, conditions and priority.
 */
package ui.model

import network.model.BackgroundStylingProperties as BackgroundProperties
import app.layout.model.BoxModel
import app.layout.model.FlexAlignmentModel
import app.layout.model.ContentGroup
import app.layout.model.FlexJustificationModel
import app.layout.model.ItemSource
import androidx.compose.ui.Alignment

fun BoxModel.mapColumn(isDarkModeEnabled: Boolean): BoxUiModel {

    
    val items = this.items
    val containers = this.containers

    // Only a ContentGroup supplies styles, predicates and duration; any other descriptor, or null,
    // gives a null property, null conditions and a priority of 0.
    val correlationDescriptor = this.layoutContent
    val style = (correlationDescriptor as? ContentGroup)?.styles
    val property = style?.let {
        toModifierProperties(
            it
        )
    }
    val conditions = (correlationDescriptor as? ContentGroup)?.children?.map {
        it.toPredicate()
    }
    val priority = (correlationDescriptor as? ContentGroup)?.duration ?: 0


    val groupDescendants = this.groupDescendants
    val childModels = this.childModels
    val childUiModels = childModels.map { it.toBrush(isDarkModeEnabled) }


    // A null containers list gives one TopStart block, but an empty list stays empty, because only
    // null triggers the elvis default.
    val columnAlignment = containers?.map {
        toAlignmentSet(it.arrangement, it.alignment)
    } ?: listOf(BasicStateBlockUiModel(Alignment.TopStart))

    // The else branch runs only when items is non-null and non-empty and the first item's default
    // background has an image, so children!! and children[0] below never fail.
    if (items?.firstOrNull()?.default?.background?.backgroundImage == null) {
        // Overflow is read only from each container's default state, and a null or empty
        // containers list falls back to a single Auto.
        val overflow = containers?.map { mapOverflow(it.overflow?.default) }?.takeIf { it.isNotEmpty() }

        // getOrNull gives null for items beyond the containers list; for example, with three items
        // and two containers, the third item gets null.
        val children = items?.mapIndexed { index, item ->
            toStateBlock(
                item, containers?.getOrNull(index)
            )
        }

        return BoxUiModel(
            children,
            columnAlignment,
            overflow ?: listOf(Overflow.Auto),
            groupDescendants,
            childUiModels,
            property,
            conditions, priority
        )
    } else {

        // A background image on the first item: item backgrounds are cleared and the column is wrapped in a background model
        val children = items?.mapIndexed { index, item ->
            toStateBlock(
                item.copy(default = item.default.copy(background = null),
                    pressed = item.pressed?.copy(background = null),
                    hovered = item.hovered?.copy(background = null),
                    focussed = item.focussed?.copy(background = null),
                    disabled = item.disabled?.copy(background = null)
                ), containers?.getOrNull(index)
            )
        }

        val column = BoxUiModel(
            children,
            columnAlignment,
            containers?.map { mapOverflow(it.overflow?.default) }?.takeIf { it.isNotEmpty() } ?: listOf(Overflow.Auto),
            groupDescendants,
            childUiModels,
            property,
            conditions, priority
        )

        // The whole background object is cast, not just its image, so a background of any other
        // type throws ClassCastException.
        val background = items?.firstOrNull()?.default?.background as BackgroundProperties

        // The first item's background-stripped default state and the original background go to
        // toBackgroundItemModel; a null result falls through to the final return.
        val brushList = column.toBackgroundItemModel(children!![0].default, background, property, conditions, priority, isDarkModeEnabled)
        if (brushList != null) {
            return brushList
        }
    }      
    // Reached only when the image branch gets null from toBackgroundItemModel; the column is
    // rebuilt from the original items, so their backgrounds are kept here.
    return BoxUiModel(properties = items?.mapIndexed { index, item ->
        toStateBlock(
            item, containers?.getOrNull(index)
        )
    }, alignments = columnAlignment, overflow = containers?.map { mapOverflow(it.overflow?.default) }?.takeIf { it.isNotEmpty() }
        ?: listOf(Overflow.Auto), groupDescendants = groupDescendants, children = childUiModels, transitionProperty = property, transitionPredicates = conditions, transitionDuration =  priority)
}

/**
 * A null horizontal, or any value other than Center or End, uses the last group. A null vertical
 * counts as FlexStart. In every group, Stretch gives the same result as FlexStart.
 */
fun toAlignment(
    horizontal: FlexJustificationModel?, vertical: FlexAlignmentModel?
): Alignment {

    // horizontal picks the column and vertical picks the row; for example, End with FlexCenter
    // gives CenterEnd, and Center with null gives TopCenter.
    val alignment: Alignment =
        when (horizontal) {
            FlexJustificationModel.Center -> {
                when (vertical ?: FlexAlignmentModel.FlexStart) {
                    FlexAlignmentModel.FlexEnd -> Alignment.BottomCenter
                    FlexAlignmentModel.FlexStart -> Alignment.TopCenter
                    FlexAlignmentModel.FlexCenter -> Alignment.Center
                    FlexAlignmentModel.FlexStretch -> {
                        Alignment.TopCenter
                    }
                }
            }
            FlexJustificationModel.End -> {
                when (vertical ?: FlexAlignmentModel.FlexStart) {
                    FlexAlignmentModel.FlexEnd -> Alignment.BottomEnd
                    FlexAlignmentModel.FlexStart -> Alignment.TopEnd
                    FlexAlignmentModel.FlexCenter -> Alignment.CenterEnd
                    FlexAlignmentModel.FlexStretch -> {
                        Alignment.TopEnd
                    }
                }
            }
            else -> {
                when (vertical ?: FlexAlignmentModel.FlexStart) {
                    FlexAlignmentModel.FlexEnd -> Alignment.BottomStart
                    FlexAlignmentModel.FlexStart -> Alignment.TopStart
                    FlexAlignmentModel.FlexCenter -> Alignment.CenterStart
                    FlexAlignmentModel.FlexStretch -> {
                        Alignment.TopStart
                    }
                }
            }
        }



    return alignment
}



/**
 * Each of the five states is mapped on its own, so a state whose values are null becomes TopStart
 * instead of taking the default state's alignment.
 */
fun toAlignmentSet(
    horizontal: ItemSource<FlexJustificationModel>, vertical: ItemSource<FlexAlignmentModel>
): BasicStateBlockUiModel<Alignment> {
    return BasicStateBlockUiModel(
        toAlignment(horizontal.default, vertical.default),
        toAlignment(horizontal.pressed, vertical.pressed),
        toAlignment(horizontal.hovered, vertical.hovered),
        toAlignment(horizontal.focussed, vertical.focussed),
        toAlignment(horizontal.disabled, vertical.disabled))
}
