/*
 * Defines a closed set of component variants that kotlinx.serialization encodes and decodes
 * polymorphically, choosing the subclass by its SerialName discriminator value. Each variant is a
 * data class holding a single node property whose model type is generic. All but
 * AccessibilityGrouped pass LayoutVariantWhenPredicate as a type argument. On decoding, the
 * discriminator selects the variant, and node is then decoded with that variant's model
 * serializer.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because the class is sealed, the generated serializer knows every subclass at compile time, so
 * these variants need no SerializersModule registration.
 */
@Serializable
sealed class ComponentNode2 {
    /**
     * The SerialName string, not the Kotlin class name, is the discriminator written to and read
     * from the payload, so changing the string breaks existing data while renaming the class does
     * not.
     */
    @Serializable
    @SerialName("AccessibilityGrouped")
    data class AccessibilityGrouped(
        val node: AccessibilityGroupedModel<AccessibilityGroupedLayoutChildren>,
    ) : ComponentNode2()

    @Serializable
    @SerialName("BasicText")
    data class BasicText(
        val node: BasicTextModel<LayoutVariantWhenPredicate>,
    ) : ComponentNode2()

    @Serializable
    @SerialName("CloseButton")
    data class CloseButton(
        val node: CloseButtonModel<LayoutVariant, LayoutVariantWhenPredicate>,
    ) : ComponentNode2()

    /**
     * Column, Row, When and ZStack take UiNode as their first type argument, while both scrollable
     * variants take ContainerChild instead.
     */
    @Serializable
    @SerialName("Column")
    data class Column(
        val node: ColumnModel<UiNode, LayoutVariantWhenPredicate>,
    ) : ComponentNode2()

    @Serializable
    @SerialName("CreativeResponse")
    data class CreativeResponse(
        val node: CreativeResponseModel<LayoutVariant, LayoutVariantWhenPredicate>,
    ) : ComponentNode2()

    @Serializable
    @SerialName("DataIcon")
    data class DataIcon(
        val node: DataIconModel<LayoutVariantWhenPredicate>,
    ) : ComponentNode2()

    @Serializable
    @SerialName("DataImage")
    data class DataImage(
        val node: DataImageModel<LayoutVariantWhenPredicate>,
    ) : ComponentNode2()

    @Serializable
    @SerialName("RichText")
    data class RichText(
        val node: RichTextModel<LayoutVariantWhenPredicate>,
    ) : ComponentNode2()

    @Serializable
    @SerialName("Row")
    data class Row(
        val node: RowModel<UiNode, LayoutVariantWhenPredicate>,
    ) : ComponentNode2()

    /**
     * Here the discriminator and model name differ: ScrollableColumn decodes into
     * LabeledScrollable rather than a model named after the variant.
     */
    @Serializable
    @SerialName("ScrollableColumn")
    data class ScrollableColumn(
        val node: LabeledScrollable<ContainerChild, LayoutVariantWhenPredicate>,
    ) : ComponentNode2()

    @Serializable
    @SerialName("ScrollableRow")
    data class ScrollableRow(
        val node: ScrollableRowModel<ContainerChild, LayoutVariantWhenPredicate>,
    ) : ComponentNode2()

    @Serializable
    @SerialName("StaticIcon")
    data class StaticIcon(
        val node: StaticIconModel<LayoutVariantWhenPredicate>,
    ) : ComponentNode2()

    @Serializable
    @SerialName("StaticImage")
    data class StaticImage(
        val node: StaticImageModel<LayoutVariantWhenPredicate>,
    ) : ComponentNode2()

    @Serializable
    @SerialName("StaticLink")
    data class StaticLink(
        val node: StaticLinkModel<LayoutVariant, LayoutVariantWhenPredicate>,
    ) : ComponentNode2()

    @Serializable
    @SerialName("ToggleButtonStateTrigger")
    data class ToggleButtonStateTrigger(
        val node: ToggleButtonStateTriggerModel<LayoutVariant, LayoutVariantWhenPredicate>,
    ) : ComponentNode2()

    @Serializable
    @SerialName("When")
    data class When(
        val node: WhenModel<UiNode, LayoutVariantWhenPredicate>,
    ) : ComponentNode2()

    /**
     * Every type used as a generic argument must itself be serializable for the plugin to generate
     * this subclass's serializer.
     */
    @Serializable
    @SerialName("ZStack")
    data class ZStack(
        val node: ZStackModel<UiNode, LayoutVariantWhenPredicate>,
    ) : ComponentNode2()
}
