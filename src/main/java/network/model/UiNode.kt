/*
 * Defines the closed set of UI node kinds that kotlinx.serialization can decode polymorphically.
 * Each subclass wraps one model and carries a fixed SerialName, which the class discriminator in
 * the payload is matched against to pick the subclass. Container and conditional nodes take
 * UiNode, or a narrower child type, as a type argument, so the tree nests recursively. The inner
 * layout nodes use LayoutVariantWhenPredicate, while the later distribution, sheet, overlay and
 * progress nodes use OuterLayoutWhenPredicate.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because the class is sealed, the generated serializer already knows every subclass and needs no
 * SerializersModule registration. An unmatched discriminator fails decoding with a
 * SerializationException. Changing a SerialName breaks existing payloads, while renaming the
 * Kotlin class does not.
 */
@Serializable
sealed class UiNode {
    @Serializable
    @SerialName("RichText")
    data class RichText(val node: RichTextModel<LayoutVariantWhenPredicate>) : UiNode()

    @Serializable
    @SerialName("BasicText")
    data class BasicText(val node: BasicTextModel<LayoutVariantWhenPredicate>) : UiNode()

    @Serializable
    @SerialName("DataIcon")
    data class DataIcon(val node: DataIconModel<LayoutVariantWhenPredicate>) : UiNode()

    @Serializable
    @SerialName("StaticIcon")
    data class StaticIcon(val node: StaticIconModel<LayoutVariantWhenPredicate>) : UiNode()

    @Serializable
    @SerialName("DataImage")
    data class DataImage(val node: DataImageModel<LayoutVariantWhenPredicate>) : UiNode()

    @Serializable
    @SerialName("StaticImage")
    data class StaticImage(val node: StaticImageModel<LayoutVariantWhenPredicate>) : UiNode()

    @Serializable
    @SerialName("StaticLink")
    data class StaticLink(
        val node: StaticLinkModel<LayoutVariant, LayoutVariantWhenPredicate>,
    ) : UiNode()

    /**
     * Passing UiNode as the child type makes Row, ZStack and Column recursive, so any node kind
     * here may appear as their child.
     */
    @Serializable
    @SerialName("Column")
    data class Column(val node: ColumnModel<UiNode, LayoutVariantWhenPredicate>) : UiNode()

    @Serializable
    @SerialName("Row")
    data class Row(val node: RowModel<UiNode, LayoutVariantWhenPredicate>) : UiNode()

    @Serializable
    @SerialName("ZStack")
    data class ZStack(val node: ZStackModel<UiNode, LayoutVariantWhenPredicate>) : UiNode()

    /**
     * When uses the same UiNode child type, so its branches can hold any node kind.
     */
    @Serializable
    @SerialName("When")
    data class When(val node: WhenModel<UiNode, LayoutVariantWhenPredicate>) : UiNode()

    /**
     * The scrollable containers hold ContainerChild rather than UiNode, so they
     * accept only that child set.
     */
    @Serializable
    @SerialName("ScrollableRow")
    data class ScrollableRow(
        val node: ScrollableRowModel<ContainerChild, LayoutVariantWhenPredicate>,
    ) : UiNode()

    /**
     * Wraps LabeledScrollable rather than a model named after the column, with the same
     * ContainerChild child type as ScrollableRow.
     */
    @Serializable
    @SerialName("ScrollableColumn")
    data class ScrollableColumn(
        val node: LabeledScrollable<ContainerChild, LayoutVariantWhenPredicate>,
    ) : UiNode()

    /**
     * This model takes only a child type argument and no predicate type argument.
     */
    @Serializable
    @SerialName("AccessibilityGrouped")
    data class AccessibilityGrouped(
        val node: AccessibilityGroupedModel<AccessibilityGroupedLayoutChildren>,
    ) : UiNode()

    @Serializable
    @SerialName("CloseButton")
    data class CloseButton(
        val node: CloseButtonModel<LayoutVariant, LayoutVariantWhenPredicate>,
    ) : UiNode()

    @Serializable
    @SerialName("ToggleButtonStateTrigger")
    data class ToggleButtonStateTrigger(
        val node: ToggleButtonStateTriggerModel<LayoutVariant, LayoutVariantWhenPredicate>,
    ) : UiNode()

    @Serializable
    @SerialName("CreativeResponse")
    data class CreativeResponse(
        val node: CreativeResponseModel<LayoutVariant, LayoutVariantWhenPredicate>,
    ) : UiNode()

    /**
     * From here on, nodes use OuterLayoutWhenPredicate as their predicate type instead of
     * LayoutVariantWhenPredicate.
     */
    @Serializable
    @SerialName("CarouselDistribution")
    data class CarouselDistribution(val node: CarouselDistributionModel<OuterLayoutWhenPredicate>) : UiNode()

    @Serializable
    @SerialName("GroupedDistribution")
    data class GroupedDistribution(val node: GroupedDistributionModel<OuterLayoutWhenPredicate>) : UiNode()

    @Serializable
    @SerialName("OneByOneDistribution")
    data class OneByOneDistribution(val node: OneByOneDistributionModel<OuterLayoutWhenPredicate>) : UiNode()

    /**
     * BottomSheet and Overlay take LayoutNode children rather than UiNode.
     */
    @Serializable
    @SerialName("BottomSheet")
    data class BottomSheet(val node: BottomSheetModel<LayoutNode, OuterLayoutWhenPredicate>) : UiNode()

    @Serializable
    @SerialName("Overlay")
    data class Overlay(val node: OverlayModel<LayoutNode, OuterLayoutWhenPredicate>) : UiNode()

    @Serializable
    @SerialName("ProgressIndicator")
    data class ProgressIndicator(val node: ProgressIndicatorModel<OuterLayoutWhenPredicate>) : UiNode()

    /**
     * Children are limited to OuterLayoutNonInteractableChildren.
     */
    @Serializable
    @SerialName("ProgressControl")
    data class ProgressControl(val node: ProgressControlModel<OuterLayoutNonInteractableChildren, OuterLayoutWhenPredicate>) : UiNode()
}
