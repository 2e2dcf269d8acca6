/*
 * Decodes the root node of a placement's outer layout as a sealed, polymorphic type: the wire type
 * name from each @SerialName, such as "Row" or "BottomSheet", picks the subclass, and every
 * subclass wraps its node model under node. Container cases take UiNode2 children, the two
 * scrollable cases UiNode4, bottom sheet and overlay LayoutNode, and the interactive cases
 * OuterLayoutNonInteractableChildren. Every case except AccessibilityGrouped types its conditional
 * styles with OuterLayoutWhenPredicate. A type name with no matching case fails decoding with a
 * SerializationException unless the Json instance registers a default.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class OuterLayoutSchemaModel {

    @Serializable
    @SerialName("Column")
    data class Column(val node: ColumnModel<UiNode2, OuterLayoutWhenPredicate>) : OuterLayoutSchemaModel()

    @Serializable
    @SerialName("Row")
    data class Row(val node: RowModel<UiNode2, OuterLayoutWhenPredicate>) : OuterLayoutSchemaModel()

    @Serializable
    @SerialName("ZStack")
    data class ZStack(val node: ZStackModel<UiNode2, OuterLayoutWhenPredicate>) : OuterLayoutSchemaModel()

    /**
     * The node here is a LabeledScrollable rather than a model named after the case, yet it is
     * still selected by the "ScrollableColumn" name.
     */
    @Serializable
    @SerialName("ScrollableColumn")
    data class ScrollableColumn(val node: LabeledScrollable<UiNode4, OuterLayoutWhenPredicate>) : OuterLayoutSchemaModel()

    /**
     * Like ScrollableColumn, this takes UiNode4 children instead of the UiNode2 used by Column,
     * Row and ZStack.
     */
    @Serializable
    @SerialName("ScrollableRow")
    data class ScrollableRow(val node: ScrollableRowModel<UiNode4, OuterLayoutWhenPredicate>) : OuterLayoutSchemaModel()

    @Serializable
    @SerialName("When")
    data class When(val node: WhenModel<UiNode2, OuterLayoutWhenPredicate>) : OuterLayoutSchemaModel()

    /**
     * The only case whose model takes no predicate type, just its children type.
     */
    @Serializable
    @SerialName("AccessibilityGrouped")
    data class AccessibilityGrouped(val node: AccessibilityGroupedModel<AccessibilityGroupedLayoutChildren>) : OuterLayoutSchemaModel()

    /**
     * From here through OneByOneDistribution, and again for ProgressIndicator, StaticImage and
     * StaticIcon, the models take only a predicate type and no children type.
     */
    @Serializable
    @SerialName("RichText")
    data class RichText(val node: RichTextModel<OuterLayoutWhenPredicate>) : OuterLayoutSchemaModel()

    @Serializable
    @SerialName("BasicText")
    data class BasicText(val node: BasicTextModel<OuterLayoutWhenPredicate>) : OuterLayoutSchemaModel()

    @Serializable
    @SerialName("CarouselDistribution")
    data class CarouselDistribution(val node: CarouselDistributionModel<OuterLayoutWhenPredicate>) : OuterLayoutSchemaModel()

    @Serializable
    @SerialName("GroupedDistribution")
    data class GroupedDistribution (val node: GroupedDistributionModel<OuterLayoutWhenPredicate>) : OuterLayoutSchemaModel()

    @Serializable
    @SerialName("OneByOneDistribution")
    data class OneByOneDistribution(val node: OneByOneDistributionModel<OuterLayoutWhenPredicate>) : OuterLayoutSchemaModel()

    /**
     * Bottom sheet and overlay nest LayoutNode children rather than UiNode2.
     */
    @Serializable
    @SerialName("BottomSheet")
    data class BottomSheet(val node: BottomSheetModel<LayoutNode, OuterLayoutWhenPredicate>) : OuterLayoutSchemaModel()

    @Serializable
    @SerialName("Overlay")
    data class Overlay(val node: OverlayModel<LayoutNode, OuterLayoutWhenPredicate>) : OuterLayoutSchemaModel()

    /**
     * CloseButton, StaticLink, ProgressControl and ToggleButtonStateTrigger all take
     * OuterLayoutNonInteractableChildren as their children type.
     */
    @Serializable
    @SerialName("CloseButton")
    data class CloseButton(val node: CloseButtonModel<OuterLayoutNonInteractableChildren, OuterLayoutWhenPredicate>) : OuterLayoutSchemaModel()

    @Serializable
    @SerialName("ProgressIndicator")
    data class ProgressIndicator(val node: ProgressIndicatorModel<OuterLayoutWhenPredicate>) : OuterLayoutSchemaModel()

    @Serializable
    @SerialName("StaticImage")
    data class StaticImage(val node: StaticImageModel<OuterLayoutWhenPredicate>) : OuterLayoutSchemaModel()

    @Serializable
    @SerialName("StaticLink")
    data class StaticLink(val node: StaticLinkModel<OuterLayoutNonInteractableChildren, OuterLayoutWhenPredicate>) : OuterLayoutSchemaModel()

    @Serializable
    @SerialName("StaticIcon")
    data class StaticIcon(val node: StaticIconModel<OuterLayoutWhenPredicate>) : OuterLayoutSchemaModel()

    @Serializable
    @SerialName("ProgressControl")
    data class ProgressControl(val node: ProgressControlModel<OuterLayoutNonInteractableChildren, OuterLayoutWhenPredicate>) : OuterLayoutSchemaModel()

    @Serializable
    @SerialName("ToggleButtonStateTrigger")
    data class ToggleButtonStateTrigger(val node: ToggleButtonStateTriggerModel<OuterLayoutNonInteractableChildren, OuterLayoutWhenPredicate>) : OuterLayoutSchemaModel()

}
