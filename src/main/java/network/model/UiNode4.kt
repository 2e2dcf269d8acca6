/*
 * Defines the node kinds a decoded UI tree can hold, as one sealed hierarchy that
 * kotlinx.serialization encodes polymorphically. Each variant wraps one model in its node field.
 * Column, Row, When and ZStack pass UiNode4 itself as their child type, so trees nest through
 * those four. The other variants bind their type parameters to fixed child and predicate types.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because the class is sealed and serializable, its generated serializer covers every subclass
 * below. With default Json settings, the concrete variant's SerialName is written as a class
 * discriminator, and input naming a type not listed here fails to decode.
 */
@Serializable
sealed class UiNode4 {
    /**
     * Payloads carry the SerialName strings, not the Kotlin class names, so renaming a class
     * leaves the format unchanged while editing a string breaks decoding of existing data.
     */
    @Serializable @SerialName("AccessibilityGrouped") data class AccessibilityGrouped(val node: AccessibilityGroupedModel<AccessibilityGroupedLayoutChildren>) : UiNode4()
    @Serializable @SerialName("BasicText") data class BasicText(val node: BasicTextModel<OuterLayoutWhenPredicate>) : UiNode4()
    @Serializable @SerialName("CarouselDistribution") data class CarouselDistribution(val node: CarouselDistributionModel<OuterLayoutWhenPredicate>) : UiNode4()
    @Serializable @SerialName("CloseButton") data class CloseButton(val node: CloseButtonModel<OuterLayoutNonInteractableChildren, OuterLayoutWhenPredicate>) : UiNode4()
    @Serializable @SerialName("Column") data class Column(val node: ColumnModel<UiNode4, OuterLayoutWhenPredicate>) : UiNode4()
    @Serializable @SerialName("GroupedDistribution") data class GroupedDistribution(val node: GroupedDistributionModel<OuterLayoutWhenPredicate>) : UiNode4()
    @Serializable @SerialName("OneByOneDistribution") data class OneByOneDistribution(val node: OneByOneDistributionModel<OuterLayoutWhenPredicate>) : UiNode4()
    @Serializable @SerialName("ProgressControl") data class ProgressControl(val node: ProgressControlModel<OuterLayoutNonInteractableChildren, OuterLayoutWhenPredicate>) : UiNode4()
    @Serializable @SerialName("ProgressIndicator") data class ProgressIndicator(val node: ProgressIndicatorModel<OuterLayoutWhenPredicate>) : UiNode4()
    @Serializable @SerialName("RichText") data class RichText(val node: RichTextModel<OuterLayoutWhenPredicate>) : UiNode4()
    @Serializable @SerialName("Row") data class Row(val node: RowModel<UiNode4, OuterLayoutWhenPredicate>) : UiNode4()
    @Serializable @SerialName("StaticIcon") data class StaticIcon(val node: StaticIconModel<OuterLayoutWhenPredicate>) : UiNode4()
    @Serializable @SerialName("StaticImage") data class StaticImage(val node: StaticImageModel<OuterLayoutWhenPredicate>) : UiNode4()
    @Serializable @SerialName("StaticLink") data class StaticLink(val node: StaticLinkModel<OuterLayoutNonInteractableChildren, OuterLayoutWhenPredicate>) : UiNode4()
    @Serializable @SerialName("ToggleButtonStateTrigger") data class ToggleButtonStateTrigger(val node: ToggleButtonStateTriggerModel<OuterLayoutNonInteractableChildren, OuterLayoutWhenPredicate>) : UiNode4()
    /**
     * When takes UiNode4 as its child type, as the layout containers do, so its content can be any
     * variant, including further When nodes.
     */
    @Serializable @SerialName("When") data class When(val node: WhenModel<UiNode4, OuterLayoutWhenPredicate>) : UiNode4()
    @Serializable @SerialName("ZStack") data class ZStack(val node: ZStackModel<UiNode4, OuterLayoutWhenPredicate>) : UiNode4()
}
