package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class UiNode {

    @Serializable
    @SerialName("Column")
    data class Column(private val node: NodeTree<UiNode2, OuterLayoutWhenPredicate>) : UiNode()

    @Serializable
    @SerialName("Row")
    data class Row(private val node: NodeTreeWrapper<UiNode2, OuterLayoutWhenPredicate>) : UiNode()

    @Serializable
    @SerialName("ZStack")
    data class ZStack(private val node: StackNode<UiNode2, OuterLayoutWhenPredicate>) : UiNode()

    @Serializable
    @SerialName("ScrollableColumn")
    data class ScrollableColumn(private val node: ContainerNode<UiNode4, OuterLayoutWhenPredicate>) : UiNode()

    @Serializable
    @SerialName("ScrollableRow")
    data class ScrollableRow(private val node: ScrollContainer<UiNode4, OuterLayoutWhenPredicate>) : UiNode()

    @Serializable
    @SerialName("When")
    data class When(private val node: ConditionalNode<UiNode2, OuterLayoutWhenPredicate>) : UiNode()

    @Serializable
    @SerialName("AccessibilityGrouped")
    data class AccessibilityGrouped(private val node: AccessibilityGroupedModel<AccessibilityGroupedLayoutChildren>) : UiNode()

    @Serializable
    @SerialName("RichText")
    data class RichText(private val node: TextContent<OuterLayoutWhenPredicate>) : UiNode()

    @Serializable
    @SerialName("BasicText")
    data class BasicText(private val node: BasicTextModel<OuterLayoutWhenPredicate>) : UiNode()

    @Serializable
    @SerialName("CarouselDistribution")
    data class CarouselDistribution(private val node: CarouselDistributionModel<OuterLayoutWhenPredicate>) : UiNode()

    @Serializable
    @SerialName("GroupedDistribution")
    data class GroupedDistribution (private val node: ChildUiModel<OuterLayoutWhenPredicate>) : UiNode()

    @Serializable
    @SerialName("OneByOneDistribution")
    data class OneByOneDistribution(private val node: OneByOneDistributionModel<OuterLayoutWhenPredicate>) : UiNode()

    @Serializable
    @SerialName("BottomSheet")
    data class BottomSheet(private val node: BottomSheetModel<LayoutNode, OuterLayoutWhenPredicate>) : UiNode()

    @Serializable
    @SerialName("Overlay")
    data class Overlay(private val node: OverlayModel<LayoutNode, OuterLayoutWhenPredicate>) : UiNode()

    @Serializable
    @SerialName("CloseButton")
    data class CloseButton(private val node: KeyedPair<OuterLayoutNonInteractableChildren, OuterLayoutWhenPredicate>) : UiNode()

    @Serializable
    @SerialName("ProgressIndicator")
    data class ProgressIndicator(private val node: ProgressIndicatorModel<OuterLayoutWhenPredicate>) : UiNode()

    @Serializable
    @SerialName("StaticImage")
    data class StaticImage(private val node: ImageContent<OuterLayoutWhenPredicate>) : UiNode()

    @Serializable
    @SerialName("StaticLink")
    data class StaticLink(private val node: LinkContent<OuterLayoutNonInteractableChildren, OuterLayoutWhenPredicate>) : UiNode()

    @Serializable
    @SerialName("StaticIcon")
    data class StaticIcon(private val node: IconContent<OuterLayoutWhenPredicate>) : UiNode()

    @Serializable
    @SerialName("ProgressControl")
    data class ProgressControl(private val node: ProgressControlModel<OuterLayoutNonInteractableChildren, OuterLayoutWhenPredicate>) : UiNode()

    @Serializable
    @SerialName("ToggleButtonStateTrigger")
    data class ToggleButtonStateTrigger(private val node: ToggleTrigger<OuterLayoutNonInteractableChildren, OuterLayoutWhenPredicate>) : UiNode()

}
