/*
 * Declares the closed set of node kinds a serialized layout tree may contain at this level, each a
 * data class wrapping its own model type. kotlinx.serialization reads the class discriminator,
 * matches it against the SerialName values and builds the matching wrapper. Container nodes
 * recurse by passing UiNode2 back as their child type. Scrollable containers switch to UiNode4
 * children, and button-like nodes take OuterLayoutNonInteractableChildren.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because the class is sealed and Serializable, its polymorphic serializer covers exactly the
 * subclasses declared here, so a new node kind needs a subclass with a SerialName not already
 * used.
 */
@Serializable
sealed class UiNode2 {
  /**
   * The input is matched against the SerialName string, not the Kotlin class name, so renaming a
   * class keeps existing data readable while changing the string does not.
   */
  @SerialName("AccessibilityGrouped")
  @Serializable
  data class AccessibilityGrouped(val node: AccessibilityGroupedModel<AccessibilityGroupedLayoutChildren>): UiNode2()

  @SerialName("BasicText")
  @Serializable
  data class BasicText(val node: BasicTextModel<OuterLayoutWhenPredicate>): UiNode2()

  @SerialName("CarouselDistribution")
  @Serializable
  data class CarouselDistribution(val node: CarouselDistributionModel<OuterLayoutWhenPredicate>): UiNode2()

  @SerialName("CloseButton")
  @Serializable
  data class CloseButton(val node: CloseButtonModel<OuterLayoutNonInteractableChildren, OuterLayoutWhenPredicate>): UiNode2()

  /**
   * Column passes UiNode2 as its child type, so a column may nest any node in this list, including
   * another column, to any depth.
   */
  @SerialName("Column")
  @Serializable
  data class Column(val node: ColumnModel<UiNode2, OuterLayoutWhenPredicate>): UiNode2()

  @SerialName("GroupedDistribution")
  @Serializable
  data class GroupedDistribution(val node: GroupedDistributionModel<OuterLayoutWhenPredicate>): UiNode2()

  @SerialName("OneByOneDistribution")
  @Serializable
  data class OneByOneDistribution(val node: OneByOneDistributionModel<OuterLayoutWhenPredicate>): UiNode2()

  @SerialName("ProgressControl")
  @Serializable
  data class ProgressControl(val node: ProgressControlModel<OuterLayoutNonInteractableChildren, OuterLayoutWhenPredicate>): UiNode2()

  @SerialName("ProgressIndicator")
  @Serializable
  data class ProgressIndicator(val node: ProgressIndicatorModel<OuterLayoutWhenPredicate>): UiNode2()

  @SerialName("RichText")
  @Serializable
  data class RichText(val node: RichTextModel<OuterLayoutWhenPredicate>): UiNode2()

  @SerialName("Row")
  @Serializable
  data class Row(val node: RowModel<UiNode2, OuterLayoutWhenPredicate>): UiNode2()

  /**
   * Both scrollable containers take UiNode4 children rather than UiNode2, so their contents are
   * decoded against a different node set.
   */
  @SerialName("ScrollableColumn")
  @Serializable
  data class ScrollableColumn(val node: LabeledScrollable<UiNode4, OuterLayoutWhenPredicate>): UiNode2()

  @SerialName("ScrollableRow")
  @Serializable
  data class ScrollableRow(val node: ScrollableRowModel<UiNode4, OuterLayoutWhenPredicate>): UiNode2()

  @SerialName("StaticIcon")
  @Serializable
  data class StaticIcon(val node: StaticIconModel<OuterLayoutWhenPredicate>): UiNode2()

  @SerialName("StaticImage")
  @Serializable
  data class StaticImage(val node: StaticImageModel<OuterLayoutWhenPredicate>): UiNode2()

  @SerialName("StaticLink")
  @Serializable
  data class StaticLink(val node: StaticLinkModel<OuterLayoutNonInteractableChildren, OuterLayoutWhenPredicate>): UiNode2()

  @SerialName("ToggleButtonStateTrigger")
  @Serializable
  data class ToggleButtonStateTrigger(val node: ToggleButtonStateTriggerModel<OuterLayoutNonInteractableChildren, OuterLayoutWhenPredicate>): UiNode2()

  /**
   * When is parameterized with UiNode2 as well as the predicate type, so its nested nodes are
   * decoded from this same set.
   */
  @SerialName("When")
  @Serializable
  data class When(val node: WhenModel<UiNode2, OuterLayoutWhenPredicate>): UiNode2()

  /**
   * ZStack nests UiNode2 children in the same way as Column and Row.
   */
  @SerialName("ZStack")
  @Serializable
  data class ZStack(val node: ZStackModel<UiNode2, OuterLayoutWhenPredicate>): UiNode2()
}
