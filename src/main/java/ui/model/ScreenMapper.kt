/*
 * Converts a ScreenModel into a ProgressIndicatorUiModel, with its indicator, active and seen
 * sections mapped through mapSection into IndicatorItemUiModel values. Both functions pair each
 * item with the container at the same index and fall back to one default block when containers is
 * null. Both take the transition property, conditions and priority from the layout content only
 * when it is a ContentGroup.
 */
package ui.model

import app.layout.model.ContentGroup
import app.layout.model.ScreenModel
import app.layout.model.SectionModel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment

// Maps IndicatorSection
fun SectionModel.mapSection(isDarkModeEnabled: Boolean): IndicatorItemUiModel {

    val alignments = this.items?.mapIndexed { index, itemSource ->
        toStateBlock(
            itemSource,
            this.containers?.getOrNull(index)
        )
    }
    val alignmentList = this.containers?.map { container ->
        toAlignmentSet(
            container.arrangement, container.alignment
        )
    } ?: listOf(BasicStateBlockUiModel(Alignment.TopStart))
    // The title must map to a BasicTextUiModel; any other result throws ClassCastException.
    var defaultTextProperties =
        this.title.toComponentModel(isDarkModeEnabled) as BasicTextUiModel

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

    return IndicatorItemUiModel(
        alignments,
        alignmentList,
        defaultTextProperties,
        property,
        conditions, priority
    )

}

// Maps Whole IndicatorModel
fun ScreenModel.mapScreen(isDarkModeEnabled: Boolean): ProgressIndicatorUiModel {


    val items = this.items?.mapIndexed { index, item ->
        toStateBlock(
            item, this.containers?.getOrNull(index)
        )
    }

    // Each container's arrangement is combined with its gap, and a null containers list gives one
    // Arrangement.Start block.
    val containerArrangement = this.containers?.map {
        toArrangementSet(
            it.arrangement, it.gap
        )
    } ?: listOf(
        BasicStateBlockUiModel(Arrangement.Start)
    )
    // A null containers list gives one Alignment.Top block, unlike the TopStart default that
    // sections use.
    val containerAlignment = this.containers?.map {
        toAlignmentSet(it.alignment)
    } ?: listOf(
        BasicStateBlockUiModel(Alignment.Top)
    )

    val action = toActionModel(this.action)
    // The indicator section is always mapped, while the active and seen sections stay null when
    // absent.
    val indicatorSection = this.indicatorSection.mapSection(isDarkModeEnabled)
    val activeStateSection = this.activeSection?.let {
        it.mapSection(isDarkModeEnabled)
    }
    val seenStateSection = this.seenSection?.let {
        it.mapSection(isDarkModeEnabled)
    }
    val startPosition = this.startPosition

    val accessibilityHidden = this.accessibilityHidden
    val correlationDescriptor = this.layoutContent
    val style = if (correlationDescriptor is ContentGroup) correlationDescriptor.styles else null
    val property = style?.let {
        toModifierProperties(
            it
        )
    }
    // Same ContentGroup rule as in mapSection, written with is checks; a ContentGroup whose
    // children are null still gives null conditions.
    val conditions = if (correlationDescriptor is ContentGroup) correlationDescriptor.children?.map {
        it.toPredicate()
    } else {null}
    val priority = if (correlationDescriptor is ContentGroup) correlationDescriptor.duration else 0




    return ProgressIndicatorUiModel(
        items,
        containerArrangement,
        containerAlignment,
        action,
        indicatorSection,
        activeStateSection,
        seenStateSection,
        startPosition,
        accessibilityHidden,
        property,
        conditions, priority,
    )
}
