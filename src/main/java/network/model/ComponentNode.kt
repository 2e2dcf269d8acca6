/*
 * Defines the closed set of layout tree nodes that decode from serialized payloads. Each subclass
 * wraps exactly one model and is tagged by its SerialName, and polymorphic decoding uses that
 * string to pick the variant. Container variants pass ComponentNode itself as a type argument to
 * their models, which makes the tree recursive. Every variant but one also carries WhenPredicate.
 * LayoutSchemaSerializerFactory builds a second sealed-class serializer from parallel arrays of
 * the subclass types and their serializers, under the serial name
 * "com.raltetia.network.model.LayoutSchemaModel" rather than ComponentNode's default name.
 */
package network.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class ComponentNode {

    /**
     * Each SerialName in this class is the type discriminator written in the payload, so renaming
     * one stops existing data with the old tag from decoding to that variant.
     */
    @Serializable
    @SerialName("StaticImage")
    data class StaticImage(
        val node: StaticImageModel<WhenPredicate>,
    ) : ComponentNode()

    @Serializable
    @SerialName("DataImage")
    data class DataImage(
        val node: DataImageModel<WhenPredicate>,
    ) : ComponentNode()

    /**
     * Column passes ComponentNode as its child type argument, so its model can nest further nodes
     * of any variant, including other Columns.
     */
    @Serializable
    @SerialName("Column")
    data class Column(
        val node: ColumnModel<ComponentNode, WhenPredicate>,
    ) : ComponentNode()

    @Serializable
    @SerialName("Row")
    data class Row(
        val node: RowModel<ComponentNode, WhenPredicate>,
    ) : ComponentNode()

    @Serializable
    @SerialName("CarouselDistribution")
    data class CarouselDistribution(val node: CarouselDistributionModel<WhenPredicate>) : ComponentNode()

    @Serializable
    @SerialName("GroupedDistribution")
    data class GroupedDistribution(val node: GroupedDistributionModel<WhenPredicate>) : ComponentNode()

    @Serializable
    @SerialName("OneByOneDistribution")
    data class OneByOneDistribution(val node: OneByOneDistributionModel<WhenPredicate>) : ComponentNode()

    /**
     * StaticLink takes ComponentNode as a type argument, unlike the image, icon and text variants,
     * so a link's model can hold nested nodes.
     */
    @Serializable
    @SerialName("StaticLink")
    data class StaticLink(val node: StaticLinkModel<ComponentNode, WhenPredicate>) : ComponentNode()

    @Serializable
    @SerialName("DataIcon")
    data class DataIcon(val node: DataIconModel<WhenPredicate>) : ComponentNode()

    @Serializable
    @SerialName("StaticIcon")
    data class StaticIcon(val node: StaticIconModel<WhenPredicate>) : ComponentNode()

    @Serializable
    @SerialName("SlideStateTrigger")
    data class SlideStateTrigger(val node: SlideStateTriggerModel<WhenPredicate>) : ComponentNode()

    @Serializable
    @SerialName("Overlay")
    data class Overlay(val node: OverlayModel<ComponentNode, WhenPredicate>) : ComponentNode()

    @Serializable
    @SerialName("When")
    data class When(val node: WhenModel<ComponentNode, WhenPredicate>) : ComponentNode()

    @Serializable
    @SerialName("ZStack")
    data class ZStack(val node: ZStackModel<ComponentNode, WhenPredicate>) : ComponentNode()

    @Serializable
    @SerialName("CreativeResponse")
    data class CreativeResponse(val node: CreativeResponseModel<ComponentNode, WhenPredicate>) : ComponentNode()

    @Serializable
    @SerialName("BasicText")
    data class BasicText(val node: BasicTextModel<WhenPredicate>) : ComponentNode()

    @Serializable
    @SerialName("CloseButton")
    data class CloseButton(val node: CloseButtonModel<ComponentNode, WhenPredicate>) : ComponentNode()

    /**
     * Unlike ScrollableRow, which wraps a ScrollableRowModel, this variant wraps a
     * LabeledScrollable model; the two scroll directions are not symmetric in their model types.
     */
    @Serializable
    @SerialName("ScrollableColumn")
    data class ScrollableColumn(val node: LabeledScrollable<ComponentNode, WhenPredicate>) : ComponentNode()

    @Serializable
    @SerialName("ScrollableRow")
    data class ScrollableRow(val node: ScrollableRowModel<ComponentNode, WhenPredicate>) : ComponentNode()

    @Serializable
    @SerialName("BottomSheet")
    data class BottomSheet(val node: BottomSheetModel<ComponentNode, WhenPredicate>) : ComponentNode()

    @Serializable
    @SerialName("ProgressControl")
    data class ProgressControl(val node: ProgressControlModel<ComponentNode, WhenPredicate>) : ComponentNode()

    @Serializable
    @SerialName("ProgressIndicator")
    data class ProgressIndicator(val node: ProgressIndicatorModel<WhenPredicate>) : ComponentNode()

    /**
     * This is the only variant whose model is parameterized by AccessibilityGroupedLayoutChildren
     * instead of ComponentNode and WhenPredicate, so its content is typed apart from the general
     * node tree.
     */
    @Serializable
    @SerialName("AccessibilityGrouped")
    data class AccessibilityGrouped(val node: AccessibilityGroupedModel<AccessibilityGroupedLayoutChildren>) : ComponentNode()

    @Serializable
    @SerialName("RichText")
    data class RichText(val node: RichTextModel<WhenPredicate>) : ComponentNode()

    @Serializable
    @SerialName("ToggleButtonStateTrigger")
    data class ToggleButtonStateTrigger(val node: ToggleButtonStateTriggerModel<ComponentNode, WhenPredicate>) : ComponentNode()

    /**
     * Builds the polymorphic serializer over all layout schema node types.
     */
    @OptIn(InternalSerializationApi::class)
    internal object LayoutSchemaSerializerFactory {

        // As an operator invoke on an object, this is called like a function,
        // LayoutSchemaSerializerFactory(), and it builds a new serializer on each call.
        operator fun invoke(): KSerializer<Any> {
            // SealedClassSerializer pairs the class array and the serializer array by index, so
            // both must keep the same length and order; here both are listed alphabetically,
            // AccessibilityGrouped through ZStack, with 25 entries each. The unchecked cast to
            // KSerializer<Any> lets callers use the result where an untyped serializer is
            // expected.
            return SealedClassSerializer(
                "com.raltetia.network.model.LayoutSchemaModel",
                ComponentNode::class,
                arrayOf(
                    AccessibilityGrouped::class,
                    BasicText::class,
                    BottomSheet::class,
                    CarouselDistribution::class,
                    CloseButton::class,
                    Column::class,
                    CreativeResponse::class,
                    DataIcon::class,
                    DataImage::class,
                    GroupedDistribution::class,
                    OneByOneDistribution::class,
                    Overlay::class,
                    ProgressControl::class,
                    ProgressIndicator::class,
                    RichText::class,
                    Row::class,
                    ScrollableColumn::class,
                    ScrollableRow::class,
                    SlideStateTrigger::class,
                    StaticIcon::class,
                    StaticImage::class,
                    StaticLink::class,
                    ToggleButtonStateTrigger::class,
                    When::class,
                    ZStack::class
                ),
                arrayOf(
                    AccessibilityGrouped.serializer(),
                    BasicText.serializer(),
                    BottomSheet.serializer(),
                    CarouselDistribution.serializer(),
                    CloseButton.serializer(),
                    Column.serializer(),
                    CreativeResponse.serializer(),
                    DataIcon.serializer(),
                    DataImage.serializer(),
                    GroupedDistribution.serializer(),
                    OneByOneDistribution.serializer(),
                    Overlay.serializer(),
                    ProgressControl.serializer(),
                    ProgressIndicator.serializer(),
                    RichText.serializer(),
                    Row.serializer(),
                    ScrollableColumn.serializer(),
                    ScrollableRow.serializer(),
                    SlideStateTrigger.serializer(),
                    StaticIcon.serializer(),
                    StaticImage.serializer(),
                    StaticLink.serializer(),
                    ToggleButtonStateTrigger.serializer(),
                    When.serializer(),
                    ZStack.serializer()
                )
            ) as KSerializer<Any>
        }
    }
}
