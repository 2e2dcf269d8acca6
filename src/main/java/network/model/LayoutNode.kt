/*
 * Models a layout tree as one sealed hierarchy decoded from serialized data, in which each variant
 * wraps one model in its `node` property. Column, Row, ZStack and When take LayoutNode as their
 * child type, so the tree recurses through them. All variants except AccessibilityGrouped share
 * OuterLayoutWhenPredicate as their predicate type.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class LayoutNode {
	@Serializable
	@SerialName("Column")
	data class Column(val node: ColumnModel<LayoutNode, OuterLayoutWhenPredicate>): LayoutNode()

	@Serializable
	@SerialName("Row")
	data class Row(val node: RowModel<LayoutNode, OuterLayoutWhenPredicate>): LayoutNode()

	/**
	 * Both scrollable variants take UiNode4 children instead of LayoutNode.
	 */
	@Serializable
	@SerialName("ScrollableColumn")
	data class ScrollableColumn(val node: LabeledScrollable<UiNode4, OuterLayoutWhenPredicate>): LayoutNode()

	@Serializable
	@SerialName("AccessibilityGrouped")
	data class AccessibilityGrouped(val node: AccessibilityGroupedModel<AccessibilityGroupedLayoutChildren>): LayoutNode()

	@Serializable
	@SerialName("ScrollableRow")
	data class ScrollableRow(val node: ScrollableRowModel<UiNode4, OuterLayoutWhenPredicate>): LayoutNode()

	@Serializable
	@SerialName("ZStack")
	data class ZStack(val node: ZStackModel<LayoutNode, OuterLayoutWhenPredicate>): LayoutNode()

	@Serializable
	@SerialName("When")
	data class When(val node: WhenModel<LayoutNode, OuterLayoutWhenPredicate>): LayoutNode()

	/**
	 * This variant and the three after it limit their children to
	 * OuterLayoutNonInteractableChildren.
	 */
	@Serializable
	@SerialName("StaticLink")
	data class StaticLink(val node: StaticLinkModel<OuterLayoutNonInteractableChildren, OuterLayoutWhenPredicate>): LayoutNode()

	@Serializable
	@SerialName("CloseButton")
	data class CloseButton(val node: CloseButtonModel<OuterLayoutNonInteractableChildren, OuterLayoutWhenPredicate>): LayoutNode()

	@Serializable
	@SerialName("ToggleButtonStateTrigger")
	data class ToggleButtonStateTrigger(val node: ToggleButtonStateTriggerModel<OuterLayoutNonInteractableChildren, OuterLayoutWhenPredicate>): LayoutNode()

	@Serializable
	@SerialName("ProgressControl")
	data class ProgressControl(val node: ProgressControlModel<OuterLayoutNonInteractableChildren, OuterLayoutWhenPredicate>): LayoutNode()

	/**
	 * From here to the end, each model takes only the predicate type argument and no child type.
	 */
	@Serializable
	@SerialName("ProgressIndicator")
	data class ProgressIndicator(val node: ProgressIndicatorModel<OuterLayoutWhenPredicate>): LayoutNode()

	@Serializable
	@SerialName("RichText")
	data class RichText(val node: RichTextModel<OuterLayoutWhenPredicate>): LayoutNode()

	@Serializable
	@SerialName("CarouselDistribution")
	data class CarouselDistribution(val node: CarouselDistributionModel<OuterLayoutWhenPredicate>): LayoutNode()

	@Serializable
	@SerialName("GroupedDistribution")
	data class GroupedDistribution(val node: GroupedDistributionModel<OuterLayoutWhenPredicate>): LayoutNode()

	@Serializable
	@SerialName("OneByOneDistribution")
	data class OneByOneDistribution(val node: OneByOneDistributionModel<OuterLayoutWhenPredicate>): LayoutNode()

	@Serializable
	@SerialName("BasicText")
	data class BasicText(val node: BasicTextModel<OuterLayoutWhenPredicate>): LayoutNode()

	@Serializable
	@SerialName("StaticIcon")
	data class StaticIcon(val node: StaticIconModel<OuterLayoutWhenPredicate>): LayoutNode()

	@Serializable
	@SerialName("StaticImage")
	data class StaticImage(val node: StaticImageModel<OuterLayoutWhenPredicate>): LayoutNode()
}
